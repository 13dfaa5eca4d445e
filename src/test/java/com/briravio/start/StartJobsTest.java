/*
 * Drives the app's start-up screens under Robolectric against the server inherited from AppTest:
 * the splash countdown and its skip button, the privacy dialog on the main screen, the five bottom
 * tabs, and the version check. Each test starts a screen and moves the main looper's clock by hand
 * with idle or idleFor, so that timed posts run. It then checks the views, the started intents,
 * the shown dialogs and what the server received. The stored "show_ysxy" preference decides
 * whether the privacy dialog appears, so tests that need the main screen without that dialog store
 * "false" first.
 */
package com.briravio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briravio.AppTest;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.staticUtil.OnLineStatics;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.MainActivity;
import com.briravio.xzApp.activity.SplashActivity;
import com.briravio.xzApp.fragment.NewsWebFragment;
import com.briravio.xzApp.fragment.SmallVideoFragment;
import com.briravio.xzApp.fragment.WebBaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** A1–A3: the splash, the main screen with its privacy dialog and tabs, and the update check. */
public class StartJobsTest extends AppTest {

    @Test
    public void splashCountsDownLoadsTheServerImageAndOpensMain() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        TextView jump = splash.findViewById(R.id.tv_jump);
        // Before the clock moves, the label reads 4 seconds. Each second idled on the main looper
        // lowers it by one, as the next assertion shows with 3.
        assertEquals("4s 跳过", jump.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3s 跳过", jump.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // By the second second the splash has requested its "kaijiguanggao" entry and the image
        // file. No screen has been started yet, so loading the image does not end the wait early.
        waitForRequest("id=kaijiguanggao");
        waitForRequest("/files/splash.png");
        assertNull(nextStarted(splash));
        // Each frame that the loaded image asks for moves the test clock on by 15 ms, so the
        // countdown's last tick may come a little after the fourth second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds take the clock past the fourth, so the finished countdown has started
        // MainActivity and is closing the splash.
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingSkipOpensMainAtOnce() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // The click alone, with no movement of the clock, starts MainActivity.
        splash.findViewById(R.id.tv_jump).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void privacyDialogCancelClosesTheApp() throws Exception {
        // The count of started screens begins again, as on a fresh launch.
        Field started = OnLineStatics.class.getDeclaredField("started");
        // The field is not public, so access is opened before setInt writes 0 into the single
        // OnLineStatics instance.
        started.setAccessible(true);
        started.setInt(OnLineStatics.getInstance(), 0);
        // setup() runs the create, start and resume steps, and idling then lets the privacy dialog
        // show.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        MainActivity main = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        // Cancelling leaves "show_ysxy" unset, so it reads as the empty string, unlike the "false"
        // that agreeing stores.
        assertEquals("", SpUtils.getString("show_ysxy"));
        // Nothing about the device is reported before the user agrees, also when the app closes.
        controller.pause().stop();
        settle();
        // The request log is searched as one string, so this fails if any request mentions either
        // name anywhere.
        assertFalse(server.requests().toString().contains("load_login_info"));
        assertFalse(server.requests().toString().contains("load_read_duration"));
    }

    @Test
    public void privacyAgreedIsKeptAndTheStartIsReported() {
        start(MainActivity.class, new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Agreeing stores "false", and with that value a later start shows no dialog, as the end
        // of this test checks.
        assertEquals("false", SpUtils.getString("show_ysxy"));
        // Agreeing also reports the start. The test waits until the server holds exactly one login
        // entry, and that entry must carry an equipmentId.
        waitFor(() -> server.data.getJSONArray("logins").size() == 1);
        assertNotNull(server.data.getJSONArray("logins").getJSONObject(0).getString("equipmentId"));

        // Forgetting the earlier dialogs means the null check below sees only what the second
        // start shows.
        ShadowDialog.reset();
        start(MainActivity.class, new Intent());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachTabShowsItsFragmentAndColoursItsLabel() {
        // Storing "false" keeps the privacy dialog from showing, so the tab clicks reach the tabs.
        SpUtils.put("show_ysxy", "false");
        MainActivity main = start(MainActivity.class, new Intent());
        // The arrays are parallel: tabs[i] is the clickable area whose label is labels[i], and the
        // middle button uses its own ids.
        int[] tabs = {R.id.ll_tab1, R.id.ll_tab2, R.id.rl_middle, R.id.ll_tab4, R.id.ll_tab5};
        int[] labels = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_middle, R.id.tv_tab4, R.id.tv_tab5};
        int red = ContextCompat.getColor(main, R.color.themeRed);
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            // Only fragments placed in R.id.framelayout count, and at most one of them may be
            // visible. A second visible one fails the assertNull.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden() && f.getId() == R.id.framelayout) {
                    assertNull("one fragment shown", shown);
                    shown = f;
                }
            }
            // For example, i = 2 is the middle button and expects WebBaseFragment, while i = 4
            // expects SmallVideoFragment.
            Class<?> expected = i == 0 ? NewsWebFragment.class : i == 4 ? SmallVideoFragment.class : WebBaseFragment.class;
            assertEquals(expected, shown.getClass());
            for (int j = 0; j < labels.length; j++) {
                // Only the label at the clicked index is themeRed. For i = 1, labels 0, 2, 3 and 4
                // must all have another colour.
                assertEquals(i == j, ((TextView) main.findViewById(labels[j])).getCurrentTextColor() == red);
            }
        }
    }

    @Test
    public void aNewerServerVersionAsksToUpdate() {
        // Raising the server's version_no to 2 is what makes the start ask to update. The name and
        // description set here must appear in the dialog.
        server.data.getJSONObject("version").put("version_no", "2");
        server.data.getJSONObject("version").put("version_name", "2.0");
        server.data.getJSONObject("version").put("version_desc", "修复问题");
        SpUtils.put("show_ysxy", "false");
        start(MainActivity.class, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // All texts in the dialog's view tree are joined with spaces, and that string is the
        // assertion message if the check fails.
        String shown = String.join(" ", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(shown, shown.contains("发现新版本 2.0") && shown.contains("修复问题"));
    }

    @Test
    public void theSameVersionAsksNothing() {
        SpUtils.put("show_ysxy", "false");
        start(MainActivity.class, new Intent());
        waitForRequest("f=version");
        // After the version request is seen, one more idled second gives its reply time to open a
        // dialog before the null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(server.requests().isEmpty());
    }
}
