/*
 * Shared setup and helpers for the activity tests, run under Robolectric against the test server's
 * data. Before each test it drops the cached SPutil instance, stores member 1001 and grants
 * location and camera permissions. Tests open screens with start, open or detail and wait for
 * server-fed views with waitFor. They read those views through text, find, rows and action, and
 * feed input through placeAt (location), takePhoto (camera result) and chooseType (picker dialog).
 * lastOf then reads the newest record in one of the server's lists, so a test can check what a
 * submit stored.
 */
package com.briravio.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.AppTest;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.HDDetailActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.fragment.HDNoticeFragment;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.SPutil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The volunteer 1001 of the server's data, logged in as the login stores it, with location and camera allowed. */
@Config(qualifiers = "w360dp-h2400dp")
abstract class ActivitiesTestBase extends AppTest {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs before every test in subclasses, so each test starts logged in as 1001 unless it clears
     * the member itself. Setting the static mInstance to null first means getInstance builds the
     * instance the member is saved through during this test, not one kept from an earlier test.
     */
    @Before
    public void volunteer() throws Exception {
        setStatic(SPutil.class, "mInstance", null);
        MemberInfo member = new MemberInfo();
        member.setMemberId("1001");
        member.setAlias("县城居民");
        SPutil.getInstance().saveMember(member);
        // Granted on the shadow application, so runtime permission checks for fine and coarse
        // location and for the camera report them as granted.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs the messages that fall
     * due in that time. Plain idle only runs what is already due, so delayed work such as handling
     * a live location fix needs this.
     */
    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * not in the screen's layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown TextView with this text under root, or null. */
    static TextView find(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops here. This keeps
        // matches to text that would actually show on screen.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on the whole text, so a view showing "已报名" matches that string but not a
        // longer text that contains it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof test sits in the loop condition, so a leaf view never enters the loop.
        // The search is depth first and returns the first match in child order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Gives -1 while no adapter is set and 0 for an empty one, so a wait for a given count cannot
     * pass before the adapter exists.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list of the module home's 活动打卡 tab, once the member's three activities are shown. */
    static RecyclerView activityTab() {
        PartyHomeActivity home = start(PartyHomeActivity.class, new Intent(app(), PartyHomeActivity.class));
        // The tab click switches pages through a fragment transaction, and idle lets it run before
        // the fragments are scanned.
        home.findViewById(R.id.rl_tab3).performClick();
        idle();
        View page = null;
        // Keeps the view of the last HDNoticeFragment found. If none is attached, page stays null
        // and the next line throws NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            page = f instanceof HDNoticeFragment ? f.getView() : page;
        }
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Waits for the laid-out child count as well as the adapter count, because callers use
        // getChildAt on the rows and the count can be reached before layout.
        waitFor(() -> rows(list) == 3 && list.getChildCount() == 3);
        return list;
    }

    /** Starts the screen that the activity just opened, checking which one it is. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // The intent that from started is checked by class name, then started as is, so its extras
        // reach the new screen unchanged.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    static HDDetailActivity detail(String activityId) {
        // The activity id goes in as a String extra under "param0". The request-detail test passes
        // an int under the same key.
        return start(HDDetailActivity.class, new Intent(app(), HDDetailActivity.class).putExtra("param0", activityId));
    }

    /** The detail's action button once the sign info is in: its text, or "" when none is offered. */
    static String action(HDDetailActivity detail) {
        // tv_sign_in turning non-empty is the sign that the sign data has been shown. Reading
        // tv_action before that could catch the button in its state before loading.
        waitFor(() -> text(detail, R.id.tv_sign_in).length() > 0);
        TextView action = detail.findViewById(R.id.tv_action);
        return action.getVisibility() == View.VISIBLE ? action.getText().toString() : "";
    }

    /** The device's place: the last known fix now, or a new fix for a running location client. */
    static void placeAt(double latitude, double longitude, boolean update) {
        // The fix carries the current wall-clock time as its time.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With update true, the fix goes to listeners already registered on the manager, which is
        // what a running screen needs. With update false, it only sets what getLastKnownLocation
        // returns, so the tests call it before opening the screen.
        if (update) {
            shadowOf(manager).simulateLocation(fix);
        } else {
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
    }

    /** Takes the live photo: the camera PictureSelector opened answers with a compressed picture. */
    static void takePhoto(Activity screen) throws IOException {
        // The click makes the screen start the camera for a result. idle lets that start happen
        // before the intent is read.
        screen.findViewById(R.id.iv_to_add).performClick();
        idle();
        // The captured request is answered below with receiveResult, so the result reaches the
        // same request the screen made.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        File picture = new File(screen.getCacheDir(), "live.png");
        // Copies the bundled picture into the screen's cache directory, replacing any copy left by
        // an earlier call. If the resource is missing, in is null and Files.copy throws.
        try (InputStream in = AppTest.class.getResourceAsStream("/com/briravio/stubserver/files/live-photo.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The result is a one-item list holding a LocalMedia marked as compressed, with the copied
        // file as its compress path.
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // iv_show becoming visible marks the photo as accepted by the screen. Clicking submit
        // before that could find no photo.
        waitFor(() -> screen.findViewById(R.id.iv_show).getVisibility() == View.VISIBLE);
    }

    /** Picks a service type in the request form's type picker. */
    static void chooseType(Activity order, int index) {
        // index is the 0-based row in the type dialog. The item view is built by the dialog's own
        // adapter and passed to performItemClick with the same number as position and id, so the
        // click listener sees a real row view.
        order.findViewById(R.id.et_activity_type).performClick();
        idle();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getAdapter().getView(index, null, types), index, index);
        idle();
    }

    /**
     * The newest record is the last element of the named array. An empty array makes all.size() -
     * 1 equal -1, and the lookup throws.
     */
    JSONObject lastOf(String list) {
        JSONArray all = server.data.getJSONArray(list);
        return all.getJSONObject(all.size() - 1);
    }
}
