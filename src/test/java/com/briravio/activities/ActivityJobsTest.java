/*
 * Tests the volunteer activity screens under Robolectric against the fake server of
 * ActivitiesTestBase, logged in as member 1001 unless a test clears the member. The first tests
 * walk whole jobs: activities, sign-in, punch, make-up punch, recruitment, service requests and
 * hours. The later tests check the rules the screens derive: list icons, minutes added on
 * sign-out, login gates, recruitment states and form checks. Results are read from the screens,
 * from the last entry of a server.data array through lastOf, and from the recorded requests in
 * server.requests().
 */
package com.briravio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.BKActivity;
import com.briravio.wmlib.activity.FeedbackDetailActivity;
import com.briravio.wmlib.activity.HDDetailActivity;
import com.briravio.wmlib.activity.OrderActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.PunchClockActivity;
import com.briravio.wmlib.activity.SigninSignoutActivity;
import com.briravio.wmlib.activity.TimeDetailActivity;
import com.briravio.wmlib.activity.ZMActivity;
import com.briravio.wmlib.activity.ZMDetailActivity;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The jobs H1–H5 (activities, sign-in, punch, missed punch, recruitment), I1–I2 (service requests) and
 * J1 (hours), then the rules they rest on: punch state icons, login gates, recruitment states, form checks, hours.
 */
public class ActivityJobsTest extends ActivitiesTestBase {

    @Test
    public void h1TheMembersActivitiesOnTheHomeTabOpenTheirDetail() {
        RecyclerView list = activityTab();
        // The activity list is requested with the member's id, 1001.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("query/app/list") && r.contains("id=1001")));
        assertNotNull(find(list.getChildAt(0), "敬老院义务服务"));
        assertNotNull(find(list.getChildAt(2), "环保宣传志愿活动"));
        list.getChildAt(0).performClick();
        HDDetailActivity detail = open((Activity) list.getContext(), HDDetailActivity.class);
        assertEquals("签到打卡", action(detail));
        assertEquals("敬老院义务服务", text(detail, R.id.tv_hd_title));
        assertEquals("签到：未打卡", text(detail, R.id.tv_sign_in));
    }

    @Test
    public void h2SignInInsideTheRangeWithAPhotoIsKept() throws Exception {
        // The position given is inside activity 1's range; the flag is false here and true in the
        // second call of the next test.
        placeAt(30.9462, 118.7582, false);
        HDDetailActivity detail = detail("1");
        assertEquals("签到打卡", action(detail));
        detail.findViewById(R.id.tv_action).performClick();
        SigninSignoutActivity sign = open(detail, SigninSignoutActivity.class);
        View button = sign.findViewById(R.id.cv_btn);
        waitFor(button::isEnabled);
        assertEquals("签到打卡", text(sign, R.id.tv_btn_txt));
        button.performClick();
        // The first press is refused locally because no photo has been taken yet.
        assertEquals("请上传一张现场照片", ShadowToast.getTextOfLatestToast());
        takePhoto(sign);
        button.performClick();
        waitFor(sign::isFinishing);
        JSONObject kept = lastOf("signs");
        // The kept record is activity 1 with status 0, a sign-in, at the latitude passed to
        // placeAt.
        assertEquals("1 0 30.9462", kept.get("activityId") + " " + kept.get("status") + " " + kept.get("latitude"));
        assertTrue(kept.getString("livePic").startsWith(server.url() + "/files/"));
        // A newly loaded detail now offers sign-out, because a sign-in exists.
        assertEquals("签退打卡", action(detail("1")));
    }

    @Test
    public void h3ArrivalPunchIsRefusedOutsideTheRangeAndKeptInside() throws Exception {
        placeAt(30.9900, 118.8000, false);
        HDDetailActivity detail = detail("2");
        assertEquals("活动打卡", action(detail));
        detail.findViewById(R.id.tv_action).performClick();
        PunchClockActivity punch = open(detail, PunchClockActivity.class);
        View button = punch.findViewById(R.id.cv_btn);
        // Outside the range the button reads "外勤范围" and stays disabled.
        waitFor(() -> "外勤范围".equals(text(punch, R.id.tv_btn_txt)));
        assertFalse(button.isEnabled());
        placeAt(30.9511, 118.7621, true);
        // After the move, the position is re-read as time passes, and the button becomes enabled
        // once inside.
        idleFor(3);
        waitFor(button::isEnabled);
        assertEquals("活动打卡", text(punch, R.id.tv_btn_txt));
        takePhoto(punch);
        button.performClick();
        waitFor(punch::isFinishing);
        JSONObject kept = lastOf("signs");
        assertEquals("2 0", kept.get("activityId") + " " + kept.get("status"));
        // After the arrival punch this activity offers no further action.
        assertEquals("", action(detail("2")));
    }

    @Test
    public void h4AMissedSignOutIsRequestedWithAReason() {
        HDDetailActivity detail = detail("3");
        assertEquals("签退补卡", action(detail));
        detail.findViewById(R.id.tv_action).performClick();
        BKActivity bk = open(detail, BKActivity.class);
        assertEquals("签退补卡", text(bk, R.id.tv_btn_txt));
        bk.findViewById(R.id.cv_btn).performClick();
        assertEquals("请输入补卡说明", ShadowToast.getTextOfLatestToast());
        ((EditText) bk.findViewById(R.id.et_content)).setText("当天忘记签退");
        bk.findViewById(R.id.cv_btn).performClick();
        waitFor(bk::isFinishing);
        JSONObject kept = lastOf("signs");
        // Status 1 is a sign-out, as in the sign-out test; this make-up record carries punchFlag
        // 0, where signedIn's normal sign-ins carry 1.
        assertEquals("3 1 0", kept.get("activityId") + " " + kept.get("status") + " " + kept.get("punchFlag"));
        assertEquals("当天忘记签退", kept.getString("remark"));
        // The hours run from the sign-in at 08:05 to the punch period's end at 12:00.
        assertEquals("235", lastOf("timeRecords").getString("serverTime"));
        // The detail now shows the sign-out at the period's end, marked "补卡", and offers nothing
        // more.
        HDDetailActivity again = detail("3");
        assertEquals("", action(again));
        assertEquals("签退：2021-05-01 12:00:00 补卡", text(again, R.id.tv_sign_out));
    }

    @Test
    public void h5JoiningARecruitmentShowsJoinedInTheDetailAndTheList() {
        ZMActivity zm = start(ZMActivity.class, new Intent(app(), ZMActivity.class));
        RecyclerView list = zm.findViewById(R.id.recyclerview);
        // Both the adapter's count and the laid-out children must reach six before rows can be
        // read by index.
        waitFor(() -> rows(list) == 6 && list.getChildCount() == 6);
        assertNotNull(find(list.getChildAt(3), "图书馆整理志愿服务"));
        list.getChildAt(3).performClick();
        ZMDetailActivity detail = open(zm, ZMDetailActivity.class);
        View join = detail.findViewById(R.id.tv_join);
        assertEquals("报名参加", text(detail, R.id.tv_join));
        join.performClick();
        // Joining switches the button to "已报名" and disables it, and the list behind updates as
        // well.
        waitFor(() -> "已报名".equals(text(detail, R.id.tv_join)));
        assertFalse(join.isEnabled());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", lastOf("registrations").getString("userId"));
        waitFor(() -> find(list, "已报名") != null);
    }

    @Test
    public void i1AServiceRequestIsSavedAndItsTypeHasOnePlaceLess() {
        OrderActivity order = start(OrderActivity.class, new Intent(app(), OrderActivity.class).putExtra("param0", "点单"));
        waitForRequest("/api/usercenter/type/query/list");
        settle();
        chooseType(order, 0);
        // The first type starts with 4 places left; after one saved request the same type shows 3.
        waitFor(() -> "4".equals(text(order, R.id.tv_left_num)));
        ((EditText) order.findViewById(R.id.et_phone)).setText("13800000001");
        order.findViewById(R.id.tv_sumit).performClick();
        assertEquals("请输入活动需求", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.et_suggestion)).setText("社区晚会需要歌舞节目");
        order.findViewById(R.id.tv_sumit).performClick();
        waitFor(() -> "点单成功，请耐心等待工作人员反馈".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = lastOf("peopleOrders");
        assertEquals("社区晚会需要歌舞节目", saved.getString("activeNeed"));
        assertEquals(1001, saved.getIntValue("peopleId"));
        // A successful request clears the chosen type.
        assertEquals("", text(order, R.id.et_activity_type));
        chooseType(order, 0);
        waitFor(() -> "3".equals(text(order, R.id.tv_left_num)));
    }

    @Test
    public void i2AllAndMineListTheRequestWhoseDetailRecordsTheUrge() throws Exception {
        OrderActivity order = start(OrderActivity.class, new Intent(app(), OrderActivity.class).putExtra("param0", "点单"));
        order.findViewById(R.id.ll_order_comment).performClick();
        idle();
        RecyclerView list = order.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 2 && list.getChildCount() == 2);
        assertNotNull(find(list.getChildAt(0), "重阳节需要一场文艺演出"));
        order.findViewById(R.id.iv_order_arrow_drop_down).performClick();
        idle();
        // The popup has no view id, so its private mListPopup field and XUIListPopup's listView
        // are read by reflection; item 1 switches to the member's own requests.
        Field popup = OrderActivity.class.getDeclaredField("mListPopup");
        popup.setAccessible(true);
        Field items = XUIListPopup.class.getDeclaredField("listView");
        items.setAccessible(true);
        ((ListView) items.get(popup.get(order))).performItemClick(null, 1, 1);
        waitForRequest("peopleOrderByMine?peopleId=1001");
        waitFor(() -> rows(list) == 1);
        list.getChildAt(0).performClick();
        FeedbackDetailActivity detail = open(order, FeedbackDetailActivity.class);
        // The request starts with one urge; urging again raises the shown count and the server's
        // orderCount to 2.
        waitFor(() -> "已催单1次".equals(text(detail, R.id.tv_order)));
        assertEquals("待反馈", text(detail, R.id.tv_status));
        detail.findViewById(R.id.tv_warn).performClick();
        waitFor(() -> "已催单2次".equals(text(detail, R.id.tv_order)));
        assertEquals(2, lastOf("peopleOrders").getIntValue("orderCount"));
    }

    @Test
    public void j1VolunteerHoursArePagedUntilTheLastPage() {
        TimeDetailActivity hours = start(TimeDetailActivity.class, new Intent(app(), TimeDetailActivity.class).putExtra("param1", "志愿时长"));
        RecyclerView list = hours.findViewById(R.id.recyclerview);
        // The first page fills ten rows; pages 2 and 3 are then requested one at a time.
        waitFor(() -> rows(list) == 10);
        assertNotNull(find(list.getChildAt(0), "+25"));
        SmartRefreshLayout refresh = hours.findViewById(R.id.refresh_layout);
        for (int page = 2; page <= 3; page++) {
            refresh.autoLoadMore();
            waitForRequest("page=" + page);
            // Each poll idles one step and waits for the layout to return to RefreshState.None, so
            // a page has finished before the next one starts.
            waitFor(() -> {
                idleFor(1);
                return refresh.getState() == RefreshState.None;
            });
        }
        // After page 3 the list holds 12 rows, and autoLoadMore returns false, so no more pages
        // are loaded.
        assertEquals(12, rows(list));
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void theListIconFollowsThePunchPeriodTheSignsAndTheEnd() {
        // Sign-ins for activities 1 and 2 are put straight into the server's data before the list
        // loads.
        signedIn(1, "2024-05-03 08:00:00");
        signedIn(2, "2024-05-03 08:00:00");
        RecyclerView list = activityTab();
        // Signed in before the punch end; arrival punch made; over.
        int[] icons = {R.mipmap.wm_icon_has_sign, R.mipmap.wm_icon_done_clock, R.mipmap.wm_icon_activity_finish};
        // Icons are matched by the resource each drawable was created from, row by row.
        for (int i = 0; i < 3; i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.iv_clock_flag);
            assertEquals(View.VISIBLE, icon.getVisibility());
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void signingOutAddsTheMinutesSinceTheSignInToTheVolunteersHours() throws Exception {
        // A sign-in two hours back, in the format the server stores, should add 120 minutes on
        // sign-out.
        String twoHoursAgo = LocalDateTime.now().minusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        signedIn(1, twoHoursAgo);
        placeAt(30.9460, 118.7580, false);
        HDDetailActivity detail = detail("1");
        assertEquals("签退打卡", action(detail));
        assertTrue(text(detail, R.id.tv_sign_in).startsWith("签到：" + twoHoursAgo));
        detail.findViewById(R.id.tv_action).performClick();
        SigninSignoutActivity sign = open(detail, SigninSignoutActivity.class);
        waitFor(() -> sign.findViewById(R.id.cv_btn).isEnabled());
        assertEquals("签退打卡", text(sign, R.id.tv_btn_txt));
        takePhoto(sign);
        sign.findViewById(R.id.cv_btn).performClick();
        waitFor(sign::isFinishing);
        assertEquals(1, lastOf("signs").getIntValue("status"));
        assertEquals("120", lastOf("timeRecords").getString("serverTime"));
        // The volunteer's 150 starting minutes plus the 120 from this sign-out give 270.
        assertEquals(150 + 120, server.data.getJSONArray("volunteers").getJSONObject(0).getIntValue("serverTime"));
        assertEquals("", action(detail("1")));
    }

    @Test
    public void withoutAMemberTheListsAskToLogInAndSignUpOpensTheLogin() {
        // With no member, the activity tab asks the user to log in, and the hours screen fails
        // without requesting the list.
        PartyUserUtil.clearMember();
        PartyHomeActivity home = start(PartyHomeActivity.class, new Intent(app(), PartyHomeActivity.class));
        home.findViewById(R.id.rl_tab3).performClick();
        idle();
        assertNotNull(find(home.getWindow().getDecorView(), "登录后查看活动"));
        TimeDetailActivity hours = start(TimeDetailActivity.class, new Intent(app(), TimeDetailActivity.class));
        waitFor(() -> find(hours.getWindow().getDecorView(), "加载失败，点击重试") != null);
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("query/app/list")));

        ZMActivity zm = start(ZMActivity.class, new Intent(app(), ZMActivity.class));
        RecyclerView list = zm.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 6 && list.getChildCount() == 6);
        // Open unless closed by the organiser (3, 6) or full (5).
        String[] states = {"招募中", "招募中", "停止招募", "招募中", "停止招募", "停止招募"};
        for (int i = 0; i < 6; i++) {
            assertEquals(states[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_status)).getText().toString());
        }
        list.getChildAt(4).performClick();
        // Row index 4 is stopped, so its join button is disabled.
        assertFalse(open(zm, ZMDetailActivity.class).findViewById(R.id.tv_join).isEnabled());
        list.getChildAt(3).performClick();
        ZMDetailActivity open = open(zm, ZMDetailActivity.class);
        open.findViewById(R.id.tv_join).performClick();
        // Joining an open recruitment while logged out starts PartyLoginActivity, and no
        // registration request is sent.
        assertEquals(PartyLoginActivity.class.getName(), nextStarted(open).getComponent().getClassName());
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("add/regist/activity")));
    }

    @Test
    public void theRequestFormChecksItsFieldsAndAFullTypeIsRefused() {
        OrderActivity order = start(OrderActivity.class, new Intent(app(), OrderActivity.class).putExtra("param0", "点单"));
        waitForRequest("/api/usercenter/type/query/list");
        settle();
        View submit = order.findViewById(R.id.tv_sumit);
        submit.performClick();
        // With nothing filled in, the missing type is reported first.
        assertEquals("请选择志愿服务需求类型", ShadowToast.getTextOfLatestToast());
        chooseType(order, 1);
        waitForRequest("getServerTypeCountOther?id=2");
        settle();
        // Type 1 asks the server with id=2, and its remaining-places row is hidden.
        assertEquals(View.GONE, order.findViewById(R.id.ll_left_num).getVisibility());
        chooseType(order, 2);
        waitFor(() -> "0".equals(text(order, R.id.tv_left_num)));
        ((EditText) order.findViewById(R.id.et_phone)).setText("1380000");
        ((EditText) order.findViewById(R.id.et_suggestion)).setText("社区需要义诊");
        // The seven-digit phone fails the format check before anything is sent.
        submit.performClick();
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.et_phone)).setText("13800000001");
        submit.performClick();
        // With 0 places left the server refuses; the button becomes enabled again, the text is
        // kept and the saved requests stay at 2.
        waitFor(() -> "该服务类型已约满".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(submit::isEnabled);
        assertEquals("社区需要义诊", text(order, R.id.et_suggestion));
        assertEquals(2, server.data.getJSONArray("peopleOrders").size());
    }

    @Test
    public void aRequestWithFeedbackShowsItAndCannotBeUrged() {
        FeedbackDetailActivity detail = start(FeedbackDetailActivity.class,
                new Intent(app(), FeedbackDetailActivity.class).putExtra("param0", 1));
        // Request 1 already has feedback, so the feedback is shown and the urge button is hidden.
        waitFor(() -> "已反馈".equals(text(detail, R.id.tv_status)));
        assertNotNull(find(detail.findViewById(R.id.ll_feedback), "医疗志愿服务队：已安排医疗志愿服务队于周六上门义诊"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_warn).getVisibility());
    }

    /** A sign-in of member 1001 that the server's data holds. */
    private void signedIn(int activityId, String time) {
        // fastjson's parser reads the unquoted keys and single-quoted values of this string;
        // status 0 with punchFlag 1 is a normal sign-in.
        server.data.getJSONArray("signs").add(JSONObject.parseObject(String.format(
                "{memberId:'1001',activityId:%d,status:0,punchFlag:1,livePic:'live-photo.png',signTime:'%s'}", activityId, time)));
    }
}
