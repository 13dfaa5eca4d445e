/*
 * Base for tests of screens that no other screen starts: a fragment goes into the bare Host
 * activity through host, and the tests find views by their visible text. Before and after every
 * test, noPlayer puts back the Jzvd player's static state, because the video screens change it for
 * the whole process. login stores member 1001 the way the app's login does. tapRow and
 * writeComment drive list rows and the NiceDialog comment box, and idle after each step so the
 * resulting work runs before the next check.
 */
package com.briravio.rest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.AppTest;
import com.briravio.common.utils.SpUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.VIPInfo;
import com.shehuan.nicedialog.NiceDialog;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The screens that no other screen starts; a fragment with no host in the app gets a bare one. */
@Config(qualifiers = "h1400dp")
abstract class RestTest extends AppTest {

    /**
     * An empty AppCompatActivity, needed because a fragment must be added to a FragmentActivity's
     * manager.
     */
    public static class Host extends AppCompatActivity {
    }

    /**
     * The player's state is static: each test starts and ends with none playing, and with the
     * player's settings that the TV and short-video screens change for every player put back.
     */
    @Before
    @After
    public void noPlayer() {
        // Clears the floors of players still registered from an earlier test, so none is playing
        // when the next one starts.
        JzvdMgr.setFirstFloor(null);
        JzvdMgr.setSecondFloor(null);
        Jzvd.setMediaInterface(new JZMediaSystem());
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        // Puts back the values that the TV and short-video screens change, so one test's settings
        // never reach another test.
        Jzvd.SAVE_PROGRESS = true;
    }

    static <T extends Fragment> T host(T fragment) {
        // setup() creates, starts and resumes the host, so the fragment is added to a running
        // activity.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment at once, so getView() is ready when host returns; idle then
        // runs the loads the fragment posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The member 1001 of the server's data, stored as the login stores it. */
    static void login() {
        VIPInfo member = new VIPInfo();
        member.setMemberId("1001");
        member.setAlias("县城居民");
        SpUtils.put("user_info", member);
    }

    static boolean shows(View root, String text) {
        // Matches text that contains the string, anywhere under root.
        return texts(root).stream().anyMatch(t -> t.contains(text));
    }

    static TextView find(View view, String text) {
        // Only visible TextViews match, on contains, and the first hit in depth-first order wins;
        // without a match the method returns null.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page that the first web view under the view loaded. */
    static String webUrl(View view) {
        if (view instanceof WebView) {
            // Robolectric's shadow records the last URL loaded, which is null if the WebView never
            // loaded one.
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String url = webUrl(((ViewGroup) view).getChildAt(i));
            if (url != null) {
                return url;
            }
        }
        return null;
    }

    /** Taps the list row that shows the text, or the view with the id in that row. */
    static void tapRow(View root, String text, int id) {
        View row = find(root, text);
        // Climbs from the matched text until its parent is the RecyclerView, so row is the item
        // view; tapRow therefore needs the text to sit inside a list.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** Writes the text in the open comment dialog and sends it. */
    static void writeComment(FragmentActivity activity, String text) {
        // The comment dialog is added as a fragment by posted work; idling first makes it show up
        // in getFragments.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a NiceDialog whose view is already created can be filled.
            if (f instanceof NiceDialog && f.getView() != null) {
                ((EditText) f.getView().findViewById(R.id.edit_input)).setText(text);
                // tv_fs is the dialog's send button; after the click, idle runs the request it
                // sends.
                f.getView().findViewById(R.id.tv_fs).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no comment dialog");
    }
}
