/*
 * Helpers shared by the mall tests: they put a logged-in volunteer into SPutil, build order and
 * product states on the test server, and drive the mall screens the way a user would. A test
 * usually calls storeMember, then detail to open a goods page, then openOrder to reach the
 * confirm-order screen, then orderAndPay. next, dialogWith and the list helpers let a test follow
 * each screen or dialog that a click opens. Each test starts with a fresh SPutil singleton, so no
 * member stored by an earlier test carries over.
 */
package com.briravio.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.AppTest;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.GoodsDetailActivity;
import com.briravio.wmlib.activity.SumitOrderActivity;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.SPutil;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** What the mall's tests share: the stored volunteer, the server's records, and moving through screens. */
public abstract class MallTestBase extends AppTest {

    /**
     * Runs before every mall test, so the first SPutil.getInstance() in a test builds a new
     * instance for the current application.
     */
    @Before
    public void forgetTheStoredMember() throws Exception {
        // SPutil keeps the preferences of the application it was first used with.
        setStatic(SPutil.class, "mInstance", null);
    }

    /** The volunteer 1001 with the server's 120 points, stored as the login does. */
    static void storeMember() {
        // The alias and credit here are the values the screens show before the server answers.
        MemberInfo member = new MemberInfo();
        member.setMemberId("1001");
        member.setAlias("县城居民");
        member.setCredit(120);
        SPutil.getInstance().saveMember(member);
    }

    /** The screen of the type that the activity starts next, once it has started one. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The condition is that from has queued a started activity; asking earlier would give no
        // intent to check.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = nextStarted(from);
        // Fails at once if the click opened some other screen, instead of driving the wrong
        // activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs the posted work the click set off, such as fragment commits
        // and dialog shows, before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The showing dialog holding the view, once there is one. */
    static Dialog dialogWith(int id) {
        // A one-slot array, because the lambda passed to waitFor can only write through an
        // effectively final reference.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // With several showing dialogs that hold the id, the loop keeps the last one in
                // getShownDialogs order.
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays out every row of the list, as a tall screen would, and gives their texts. */
    static List<String> rows(RecyclerView list) {
        // Measuring at exactly 1080 by 20000 px gives the RecyclerView room to bind every row
        // whose combined height fits in 20000 px, not only the rows a phone screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    /** Taps the nearest clickable view around the text. */
    static void tap(View root, String label) {
        // The match is on exact text, and hidden views count too.
        View view = find(root, label);
        // Climbs parent by parent, so a label inside a clickable row or tab is tapped through that
        // container.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View root, String label) {
        // contentEquals compares the whole text, so a label that only contains the string does not
        // match. The first match in depth-first order wins.
        View found = root instanceof TextView && label.contentEquals(((TextView) root).getText()) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), label);
        }
        return found;
    }

    static void clickRow(RecyclerView list, int position, int id) {
        // Lays the list out first, so findViewHolderForAdapterPosition has a bound holder for the
        // position.
        rows(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 clicks the row's item view itself.
        click(id == 0 ? row : row.findViewById(id));
    }

    /** The goods' detail, loaded. */
    static GoodsDetailActivity detail(int productId) {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("param0", productId));
        // The convert button counts as the sign that the goods have loaded, so openOrder clicks it
        // only once it is enabled.
        waitFor(() -> detail.findViewById(R.id.tv_covert_now).isEnabled());
        return detail;
    }

    /** 立即兑换 on the goods' detail, for the stored member: the confirm-order screen. */
    static SumitOrderActivity openOrder(GoodsDetailActivity detail) {
        // Needs a member from storeMember; the test expects the click to open the confirm-order
        // screen.
        click(detail.findViewById(R.id.tv_covert_now));
        return next(detail, SumitOrderActivity.class);
    }

    /** 立即兑换 on the order screen, then yes to exchanging at once. */
    static void orderAndPay(SumitOrderActivity order) {
        click(order.findViewById(R.id.tv_covert_now));
        Dialog sure = dialogWith(R.id.tv_confirm);
        // The confirm dialog must ask this question, so a different dialog that also has
        // tv_confirm fails here.
        assertTrue(texts(sure.getWindow().getDecorView()).contains("下单成功，是否立即兑换?"));
        click(sure.findViewById(R.id.tv_confirm));
    }

}
