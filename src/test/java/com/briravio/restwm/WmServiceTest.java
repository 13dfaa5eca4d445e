/*
 * These tests cover the volunteer module's rankings, recruitment list, service order sheet with
 * order ratings, and address book. They fill forms through the views and check both the screen and
 * what the test server stored. wm() reads a list from the server's "wm" data, so a test can check
 * the exact record a submit wrote. user() is stored before any step that needs a signed-in user;
 * without it the rating submit opens the login screen.
 */
package com.briravio.restwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.ActivityZMActivity;
import com.briravio.wmlib.activity.CommentOrderDetailActivity;
import com.briravio.wmlib.activity.EditAddressActivity;
import com.briravio.wmlib.activity.ManageAddressActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.SelectUnitActivity;
import com.briravio.wmlib.activity.ZMDetailActivity;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.fragment.OrderFeedbackFragment;
import com.briravio.wmlib.fragment.OrderSheetFragment;
import com.briravio.wmlib.fragment.RankFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rankings, the recruitment list, the old service order sheet with the ratings of orders, and the addresses. */
public class WmServiceTest extends WmRestTest {

    /**
     * The cast assumes the id names a TextView, which includes EditText fields.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private JSONArray wm(String list) {
        return server.data.getJSONObject("wm").getJSONArray(list);
    }

    /** Three more volunteers (two of them members the data already holds), with their points and minutes served. */
    private void moreVolunteers() {
        // Each row is memberId, alias, points and minutes served. 1002 has the most points (300),
        // and 1004 has the fewest (20).
        for (String[] p : new String[][]{{"1002", "河畔拍客", "300", "60"}, {"1003", "城东老李", "80", "600"}, {"1004", "小周", "20", "90"}}) {
            // A member already in the data is not added again, so there is one member per id, and
            // only the volunteer record is appended.
            if (server.find("members", "memberId", p[0]) == null) {
                server.data.getJSONArray("members").add(JSONObject.parseObject("{memberId:'" + p[0] + "',alias:'" + p[1] + "',avatar:'avatar.png'}"));
            }
            server.data.getJSONArray("volunteers").add(JSONObject.parseObject("{memberId:'" + p[0] + "',credit:" + p[2] + ",serverTime:" + p[3] + "}"));
        }
    }

    @Test
    public void rankingsShowTheTopThreeAboveTheRestAndSwitchTabs() {
        moreVolunteers();
        RankFragment rank = host(new RankFragment());
        // Waiting for the lowest score, 1004's 20 points, means the whole list has arrived,
        // including the rows below the top three.
        waitShows(rank.getView(), "积分 20");
        assertEquals("河畔拍客", ((TextView) rank.getView().findViewById(R.id.tv_rank1_name)).getText().toString());
        // With 1002's 300 points first and 县城居民 (1001) second, the seeded member ranks between 300
        // and 1003's 80 points.
        assertEquals("县城居民", ((TextView) rank.getView().findViewById(R.id.tv_rank2_name)).getText().toString());
        // The service-time ranking must load only when its tab is opened.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("volunteer/time")));
        click(rank.getView(), "志愿者服务时长排行");
        // The time list shows minutes as hours, so one of the seeded minute counts must read as
        // "时长 1小时".
        waitShows(rank.getView(), "时长 1小时");
        waitShows(rank.getView(), "城东老李");
    }

    @Test
    public void recruitmentsListAndOpen() {
        ActivityZMActivity list = start(ActivityZMActivity.class, new Intent(app, ActivityZMActivity.class).putExtra("param1", "志愿招募"));
        waitShows(root(list), "敬老院义务服务");
        click(root(list), "敬老院义务服务");
        opened(list, ZMDetailActivity.class);
    }

    @Test
    public void orderSheetSendsARequestThatIsThenListedForRating() {
        // Orders are sent as the stored user, so the user is stored before the sheet is hosted.
        user();
        OrderSheetFragment sheet = host(new OrderSheetFragment());
        Activity screen = sheet.getActivity();
        // The activity types come from this request; the form is filled only after it has answered
        // and settled.
        waitForRequest("xuanzefenleiss");
        settle();
        type(screen, R.id.et_name, "西街社区读书会");
        type(screen, R.id.et_phone, "13800000009");
        screen.findViewById(R.id.et_unit).performClick();
        opened(screen, SelectUnitActivity.class);
        // The unit is posted on the EventBus, which is how the chosen unit returns to the sheet
        // after the picker is opened.
        EventBus.getDefault().post(new UnitBean("城关镇", 11));
        screen.findViewById(R.id.et_activity_type).performClick();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second entry of the type dialog's list is chosen; it is stored as "理论宣讲".
        types.performItemClick(types.getChildAt(1), 1, 1);
        type(screen, R.id.et_suggestion, "周六上午");
        type(screen, R.id.et_liuyan, "想听理论宣讲");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 2 is the third order, so the two seeded orders come before the new one.
        JSONObject sent = wm("serviceOrders").getJSONObject(2);
        // The stored unit field holds more than the picked name "城关镇", as the expected value
        // shows.
        assertEquals("宣州城关镇", sent.getString("battlwefiled"));
        assertEquals("理论宣讲", sent.getString("activitycontent"));

        OrderFeedbackFragment list = host(new OrderFeedbackFragment());
        // The new order is listed under its name in the rating list, which reads the same server
        // data.
        waitShows(list.getView(), "西街社区读书会");
    }

    @Test
    public void anOrderIsRatedAndShowsTheNewAverage() {
        OrderFeedbackFragment list = host(new OrderFeedbackFragment());
        waitShows(list.getView(), "东门村义诊");
        click(list.getView(), "东门村义诊");
        Intent open = opened(list.getActivity(), CommentOrderDetailActivity.class);
        CommentOrderDetailActivity rate = start(CommentOrderDetailActivity.class, open);
        // The seeded order shows an average of 6.0 before any new rating.
        assertEquals("6.0分", ((TextView) rate.findViewById(R.id.tv_score)).getText().toString());
        rate.findViewById(R.id.tv_sumit).performClick();
        // Submitting with no user stored opens the login screen and sends no rating.
        opened(rate, PartyLoginActivity.class);

        user();
        ((android.view.ViewGroup) rate.findViewById(R.id.rb)).getChildAt(3).performClick();
        rate.findViewById(R.id.tv_sumit).performClick();
        waitFor(() -> "7.0分".equals(((TextView) rate.findViewById(R.id.tv_score)).getText().toString()));
        // The new rating is stored at index 1, after the one rating of 6.0, so the shown average
        // moves to (6.0 + 8.0) / 2 = 7.0.
        assertEquals(8.0, wm("orderRatings").getJSONObject(1).getDoubleValue("score"), 0);
    }

    @Test
    public void addressesAreListedDeletedAndAdded() {
        user();
        ManageAddressActivity page = start(ManageAddressActivity.class, new Intent(app, ManageAddressActivity.class).putExtra("param0", false));
        waitShows(root(page), "示例市城关镇人民路1号");
        // This address is in the data but must not be listed for this user.
        assertFalse(shows(root(page), "滨河路8号"));
        RecyclerView rows = page.findViewById(R.id.recyclerview);
        rows.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        // The delete asks first; only the confirm in the NiceDialog removes the address.
        dialog(page).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !shows(root(page), "人民路1号"));
        // The server's list is checked too, so the row was deleted on the server and not only
        // hidden.
        assertEquals(2, wm("addresses").size());

        page.findViewById(R.id.tv_add_new).performClick();
        ShadowActivity.IntentForResult add = shadowOf(page).getNextStartedActivityForResult();
        EditAddressActivity edit = start(EditAddressActivity.class, add.intent);
        type(edit, R.id.et_fullname, "县城居民");
        // A seven-digit number is rejected with a toast before anything is sent; the 11-digit
        // number below passes.
        type(edit, R.id.et_tel, "1380000");
        type(edit, R.id.et_localized, "示例市城关镇");
        type(edit, R.id.et_address, "解放路9号");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_tel, "13800000001");
        edit.findViewById(R.id.tv_save).performClick();
        // The edit screen finishes only after the save has succeeded on the server.
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The result is handed back by hand because the two screens were started apart; with
        // RESULT_OK the list reloads and shows the new address.
        shadowOf(page).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitShows(root(page), "解放路9号");
    }
}
