/*
 * These helpers host a lone screen and drive it through its view tree, finding text, tapping and
 * reading dialogs, for the volunteer module tests that extend this class. The SPutil singleton is
 * cleared before each test, and volunteer() or user() then stores the account a test needs. Taps
 * end with idle(), so the main looper has run what the tap posted before the test asserts.
 */
package com.briravio.restwm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briravio.AppTest;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.util.SPutil;

import com.shehuan.nicedialog.BaseNiceDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The volunteer module's screens that nothing starts; a fragment with no host in the app gets a bare one. */
@Config(qualifiers = "w360dp-h2400dp")
abstract class WmRestTest extends AppTest {
    /**
     * The application context, used to build the intents that start screens.
     */
    static final Context app = RuntimeEnvironment.getApplication();

    /**
     * An empty activity that only gives a fragment a window and a fragment manager.
     */
    public static class Host extends AppCompatActivity {
    }

    @Before
    public void nobodyStored() throws Exception {
        // The singleton is cleared so that a member or user stored by an earlier test is not read
        // back here.
        setStatic(SPutil.class, "mInstance", null);
    }

    /** The fragment in a bare activity, shown as a pager shows its page. */
    static <T extends Fragment> T host(T fragment) {
        // The hint is set before the fragment is added, so fragments that load only when visible
        // start their load at once.
        fragment.setUserVisibleHint(true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment right away, so its view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The volunteer 1001 of the server's data, stored as the volunteer login stores it. */
    static void volunteer() {
        MemberInfo member = new MemberInfo();
        member.setMemberId("1001");
        member.setAlias("县城居民");
        SPutil.getInstance().saveMember(member);
    }

    /** The same person as the portal's user, stored as the code keeps a user. */
    static void user() {
        UserInfo user = new UserInfo();
        user.setUser_id("1001");
        SPutil.getInstance().save(user);
    }

    static boolean shows(View root, String text) {
        // A match is a substring of any shown text, so a short word can match a longer title.
        return texts(root).stream().anyMatch(t -> t.contains(text));
    }

    static void waitShows(View root, String text) {
        waitFor(() -> shows(root, text));
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the nearest clickable view around the shown text. */
    static void click(View root, String text) {
        View view = find(root, text);
        // If the text is not found, view is null and this throws; if no parent is clickable, the
        // walk reaches the root, whose parent is not a View, and the cast fails.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // A GONE or INVISIBLE view is skipped with all its children, so hidden copies of a text
        // are never tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // The search is depth first in child order, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen the activity opened, checked to be the expected one. */
    static Intent opened(Activity from, Class<? extends Activity> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view of the bottom dialog (NiceDialog) the screen shows. */
    static View dialog(FragmentActivity activity) {
        idle();
        View shown = null;
        // If several NiceDialogs are open, the view of the last one in the manager's list is
        // returned; if none is open, null is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog && f.getView() != null) {
                shown = f.getView();
            }
        }
        return shown;
    }

    /** Writes the text in the screen's comment dialog and sends it. */
    static void comment(FragmentActivity activity, String text) {
        // The dialog must already be open; otherwise dialog() returns null and this throws.
        View dialog = dialog(activity);
        ((TextView) dialog.findViewById(R.id.edit_input)).setText(text);
        dialog.findViewById(R.id.tv_comment_commit).performClick();
        idle();
    }

    /** The web view under the view. */
    static WebView webView(View view) {
        // The search is depth first, like find(), and returns null when there is no WebView under
        // the view.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
