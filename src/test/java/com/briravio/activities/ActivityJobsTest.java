package com.briravio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.BKActivity;
import com.briravio.wmlib.activity.FeedbackDetailActivity;
import com.briravio.wmlib.activity.HDDetailActivity;
import com.briravio.wmlib.activity.OrderActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PunchClockActivity;
import com.briravio.wmlib.activity.SigninSignoutActivity;
import com.briravio.wmlib.activity.TimeDetailActivity;
import com.briravio.wmlib.activity.ZMActivity;
import com.briravio.wmlib.activity.ZMDetailActivity;
import com.briravio.wmlib.fragment.HDNoticeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs H1–H5 (activities, sign-in, punch, missed punch, recruitment), I1–I2 (service requests), J1 (hours). */
public class ActivityJobsTest extends ActivitiesTestBase {

    @Test
    public void h1TheMembersActivitiesOnTheHomeTabOpenTheirDetail() {
        PartyHomeActivity home = start(PartyHomeActivity.class, new Intent(app, PartyHomeActivity.class));
        home.findViewById(R.id.rl_tab3).performClick();
        idle();
        View page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            page = f instanceof HDNoticeFragment ? f.getView() : page;
        }
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 3 && list.getChildCount() == 3);
        waitForRequest("/api/activity/query/app/list");
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("query/app/list") && r.contains("id=1001")));
        assertNotNull(find(list.getChildAt(0), "敬老院义务服务"));
        assertNotNull(find(list.getChildAt(2), "环保宣传志愿活动"));
        list.getChildAt(0).performClick();
        HDDetailActivity detail = open(home, HDDetailActivity.class);
        assertEquals("签到打卡", action(detail));
        assertEquals("敬老院义务服务", text(detail, R.id.tv_hd_title));
        assertEquals("签到：未打卡", text(detail, R.id.tv_sign_in));
    }

    @Test
    public void h2SignInInsideTheRangeWithAPhotoIsKept() throws Exception {
        placeAt(30.9462, 118.7582, false);
        HDDetailActivity detail = detail("1");
        assertEquals("签到打卡", action(detail));
        detail.findViewById(R.id.tv_action).performClick();
        SigninSignoutActivity sign = open(detail, SigninSignoutActivity.class);
        View button = sign.findViewById(R.id.cv_btn);
        waitFor(button::isEnabled);
        assertEquals("签到打卡", text(sign, R.id.tv_btn_txt));
        button.performClick();
        assertEquals("请上传一张现场照片", ShadowToast.getTextOfLatestToast());
        takePhoto(sign);
        button.performClick();
        waitFor(sign::isFinishing);
        JSONObject kept = lastOf("signs");
        assertEquals(1, kept.getIntValue("activityId"));
        assertEquals(0, kept.getIntValue("status"));
        assertEquals(1, kept.getIntValue("punchFlag"));
        assertEquals(30.9462, kept.getDoubleValue("latitude"), 1e-6);
        assertTrue(kept.getString("livePic").startsWith(server.url() + "/files/"));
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
        waitFor(() -> "外勤范围".equals(text(punch, R.id.tv_btn_txt)));
        assertFalse(button.isEnabled());
        placeAt(30.9511, 118.7621, true);
        idleFor(3);
        waitFor(button::isEnabled);
        assertEquals("活动打卡", text(punch, R.id.tv_btn_txt));
        takePhoto(punch);
        button.performClick();
        waitFor(punch::isFinishing);
        JSONObject kept = lastOf("signs");
        assertEquals(2, kept.getIntValue("activityId"));
        assertEquals(0, kept.getIntValue("status"));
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
        assertEquals(1, kept.getIntValue("status"));
        assertEquals(0, kept.getIntValue("punchFlag"));
        // The hours run from the sign-in at 08:05 to the punch period's end at 12:00.
        assertEquals("235", lastOf("timeRecords").getString("serverTime"));
        HDDetailActivity again = detail("3");
        assertEquals("", action(again));
        assertEquals("签退：2021-05-01 12:00:00 补卡", text(again, R.id.tv_sign_out));
    }

    @Test
    public void h5JoiningARecruitmentShowsJoinedInTheDetailAndTheList() {
        ZMActivity zm = start(ZMActivity.class, new Intent(app, ZMActivity.class));
        RecyclerView list = zm.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 6 && list.getChildCount() == 6);
        click(list, "图书馆整理志愿服务");
        ZMDetailActivity detail = open(zm, ZMDetailActivity.class);
        View join = detail.findViewById(R.id.tv_join);
        assertEquals("报名参加", text(detail, R.id.tv_join));
        join.performClick();
        waitFor(() -> "已报名".equals(text(detail, R.id.tv_join)));
        assertFalse(join.isEnabled());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", lastOf("registrations").getString("userId"));
        waitFor(() -> find(list, "已报名") != null);
    }

    @Test
    public void i1AServiceRequestIsSavedAndItsTypeHasOnePlaceLess() {
        OrderActivity order = start(OrderActivity.class, new Intent(app, OrderActivity.class).putExtra("param0", "点单"));
        waitForRequest("/api/usercenter/type/query/list");
        chooseType(order, 0);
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
        assertEquals("", text(order, R.id.et_activity_type));
        chooseType(order, 0);
        waitFor(() -> "3".equals(text(order, R.id.tv_left_num)));
    }

    @Test
    public void i2AllAndMineListTheRequestWhoseDetailRecordsTheUrge() {
        OrderActivity order = start(OrderActivity.class, new Intent(app, OrderActivity.class).putExtra("param0", "点单"));
        order.findViewById(R.id.ll_order_comment).performClick();
        idle();
        RecyclerView list = order.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 2 && list.getChildCount() == 2);
        assertNotNull(find(list.getChildAt(0), "重阳节需要一场文艺演出"));
        order.findViewById(R.id.iv_order_arrow_drop_down).performClick();
        idle();
        PopupWindow popup = shadowOf((Application) app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 1, 1);
        waitForRequest("peopleOrderByMine?peopleId=1001");
        waitFor(() -> rows(list) == 1);
        list.getChildAt(0).performClick();
        FeedbackDetailActivity detail = open(order, FeedbackDetailActivity.class);
        waitFor(() -> "已催单1次".equals(text(detail, R.id.tv_order)));
        assertEquals("待反馈", text(detail, R.id.tv_status));
        detail.findViewById(R.id.tv_warn).performClick();
        waitFor(() -> "已催单2次".equals(text(detail, R.id.tv_order)));
        assertEquals(2, lastOf("peopleOrders").getIntValue("orderCount"));
    }

    @Test
    public void j1VolunteerHoursArePagedUntilTheLastPage() {
        TimeDetailActivity hours = start(TimeDetailActivity.class, new Intent(app, TimeDetailActivity.class).putExtra("param1", "志愿时长"));
        RecyclerView list = hours.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list) == 10);
        assertNotNull(find(list.getChildAt(0), "社区义诊服务"));
        assertNotNull(find(list.getChildAt(0), "+25"));
        SmartRefreshLayout refresh = hours.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        idleFor(2);
        waitFor(() -> rows(list) == 12);
        refresh.autoLoadMore();
        idleFor(2);
        waitForRequest("page=3");
        idleFor(2);
        assertEquals(12, rows(list));
        assertNull(find(hours.getWindow().getDecorView(), "暂无数据"));
    }

    /** Picks a service type in the form's type picker. */
    private static void chooseType(OrderActivity order, int index) {
        order.findViewById(R.id.et_activity_type).performClick();
        idle();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getAdapter().getView(index, null, types), index, index);
        idle();
    }
}
