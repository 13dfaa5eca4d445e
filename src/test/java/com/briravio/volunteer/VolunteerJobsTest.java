/*
 * Walks a volunteer through login, registration, password reset and change, the Mine tab's figures
 * and rows, daily check-in, and profile editing, all against the server from AppTest. Screens are
 * opened directly or by following the intent the previous screen started (next), and each click is
 * followed by idling the main looper so that posted work runs. Before each test the SPutil
 * singleton and PartyLoginActivity's static instance are cleared and the SMS handlers dropped, so
 * no stored member or earlier screen carries over. storeMember seeds member 1001 when a test
 * should begin logged in. SMS codes are read back from log lines under the "SMSSDK" tag.
 */
package com.briravio.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.AppTest;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.AllVillageActivity;
import com.briravio.wmlib.activity.CodeVerlidateActivity;
import com.briravio.wmlib.activity.MyOrderListActivity;
import com.briravio.wmlib.activity.PartyAboutUsActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.PartyPersonInfoActivity;
import com.briravio.wmlib.activity.PartyRegisterActivity;
import com.briravio.wmlib.activity.PartyUpdatePwdActivity;
import com.briravio.wmlib.activity.PointsRecordActivity;
import com.briravio.wmlib.activity.ResetPwdActivity;
import com.briravio.wmlib.activity.SelectUnitActivity;
import com.briravio.wmlib.activity.TimeDetailActivity;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.fragment.PartyMineFragment;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SPutil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** F1–F7: the volunteer's account, from the volunteer home's Mine tab. */
public class VolunteerJobsTest extends AppTest {
    /**
     * PHONE and PASSWORD log in as member 1001 on the test server, as f1 shows.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";
    /**
     * Set only by openMine, so a test must call openMine before it uses home.
     */
    private ActivityController<PartyHomeActivity> home;

    @Before
    public void forgetTheStoredVolunteer() throws Exception {
        // SPutil keeps the preferences of the application it was first used with.
        setStatic(SPutil.class, "mInstance", null);
        // The login screen's static reference is cleared so that nothing from an earlier test is
        // left in it.
        PartyLoginActivity.mInstance = null;
        // The SMS stand-in keeps the handlers of the screens of earlier tests.
        SMSSDK.unregisterAllEventHandler();
    }

    /** The volunteer home, on its Mine tab. */
    private View openMine() {
        // setup() creates and resumes the home, and rl_tab5 is clicked to switch to the Mine tab.
        // The root view of the first PartyMineFragment held by the fragment manager is returned.
        home = Robolectric.buildActivity(PartyHomeActivity.class, new Intent()).setup();
        click(home.get().findViewById(R.id.rl_tab5));
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PartyMineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Stores the volunteer as the login does (before the screens read it). */
    private static void storeMember() {
        // Only the id, username and alias are set. Every other MemberInfo field keeps its default.
        MemberInfo member = new MemberInfo();
        member.setMemberId("1001");
        member.setUsername(PHONE);
        member.setAlias("县城居民");
        SPutil.getInstance().saveMember(member);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Started intents are consumed in order. Intents for other classes are dropped, and the
        // first match is started with its own intent, so its extras reach the new screen.
        for (Intent i = nextStarted(from); i != null; i = nextStarted(from)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return start(type, i);
            }
        }
        // The queue ran out before an intent for the wanted class appeared.
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets whatever the click posted run before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an older toast with the same text does not count
        // once a newer toast has shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shown dialog holding the view, once there is one. */
    private static Dialog dialogWith(int id) {
        // A one-slot array lets the lambda record what it finds, because captured locals must be
        // effectively final. If several showing dialogs hold the id, the last one in the list
        // wins.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The SMS code last "sent" to the phone. */
    private static String smsCode(String phone) {
        String code = null;
        // The code is the last four characters of a matching log line. Later lines overwrite
        // earlier ones, and null means no code was logged for that phone.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith("code for " + phone + ": ")) {
                code = item.msg.substring(item.msg.length() - 4);
            }
        }
        return code;
    }

    /** Picks the i-th of the team list or the speciality tags, then confirms. */
    private static void pickInDialog(int list, int i) {
        Dialog d = dialogWith(list);
        View v = d.findViewById(list);
        // A ListView may get its items later, so the test waits until item i exists before
        // clicking it. Any other ViewGroup, such as the speciality tags, has its i-th child
        // clicked directly.
        if (v instanceof ListView) {
            waitFor(() -> ((ListView) v).getAdapter().getCount() > i);
            ((ListView) v).performItemClick(null, i, 0);
        } else {
            ((ViewGroup) v).getChildAt(i).performClick();
        }
        // Nothing is applied until tv_sure confirms the choice.
        click(d.findViewById(R.id.tv_sure));
    }

    /** Chooses the town on the unit screen that the registration's address row opens. */
    private static void chooseTown(PartyRegisterActivity register, String town) {
        // Tapping the address row starts SelectUnitActivity, whose list must hold both towns
        // before a row is clicked.
        click(register, R.id.et_home);
        SelectUnitActivity units = next(register, SelectUnitActivity.class);
        RecyclerView list = units.findViewById(R.id.rv_unit_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // An exact 1080×1920 measure and layout makes the RecyclerView create its child rows,
        // which the loop below needs in order to find and click a town.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (town.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_unit_name)).getText().toString())) {
                click(list.getChildAt(i));
            }
        }
        // Picking a town must close the unit screen.
        assertTrue(units.isFinishing());
    }

    /** Opens the station picker and gives the stations it lists. */
    private static List<String> stationsShown(PartyRegisterActivity register) {
        // The earlier dialog is remembered so that the wait ends only on a new AlertDialog, not on
        // one left from a previous pick.
        Dialog before = ShadowDialog.getLatestDialog();
        click(register, R.id.et_group);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before);
        ListView stations = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < stations.getAdapter().getCount(); i++) {
            // Each item is turned into a string with String.valueOf, which gives "null" for a null
            // item.
            names.add(String.valueOf(stations.getAdapter().getItem(i)));
        }
        return names;
    }

    @Test
    public void f1LoginStoresTheMemberAndShowsItOnTheMineTab() {
        View mine = openMine();
        // While logged out, the Mine header offers "点击登录", and tapping ll_user opens the login.
        assertTrue(texts(mine).contains("点击登录"));
        click(mine.findViewById(R.id.ll_user));
        PartyLoginActivity login = next(home.get(), PartyLoginActivity.class);
        click(login, R.id.iv_login);
        // An empty phone is refused on the device before any request is made, so the toast is
        // already there without a wait.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.ed_phone_login, PHONE);
        type(login, R.id.ed_pwd_login, "wrong123");
        click(login, R.id.iv_login);
        waitForToast("用户名或密码错误");
        assertNull(PartyUserUtil.getMember());
        // No request may contain the rejected password as plain text, and no member is stored
        // after the failure.
        assertFalse(server.requests().toString().contains("wrong123"));

        type(login, R.id.ed_pwd_login, PASSWORD);
        click(login, R.id.iv_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().toString().contains("status=1"));
        assertEquals("城关社区服务站", PartyUserUtil.getMember().getDeptName());
        // The device's JPush registration id is sent with the login and kept on the server as the
        // volunteer's machineCode.
        assertEquals(JPushInterface.getRegistrationID(login),
                server.find("volunteers", "memberId", "1001").getString("machineCode"));

        // Pausing and resuming the home makes the Mine tab read the member stored by the login.
        // 120 is the credit (f5 raises it to 125), and the alias and 2.5 hours follow.
        home.pause().resume();
        waitFor(() -> texts(mine).contains("120"));
        assertTrue(texts(mine).containsAll(Arrays.asList("县城居民", "2.5小时")));
        assertEquals(View.GONE, home.get().findViewById(R.id.ll_left_title).getVisibility());
    }

    @Test
    public void f2RegisterWithUnitStationTeamsSpecialitiesAndACode() {
        PartyLoginActivity login = start(PartyLoginActivity.class, new Intent());
        click(login, R.id.tv_register_login);
        PartyRegisterActivity register = next(login, PartyRegisterActivity.class);
        type(register, R.id.et_name, "志愿者小王");
        type(register, R.id.et_phone, "13900000077");
        click(register, R.id.et_group);
        // A station cannot be picked before a town, so the tap only gives this toast.
        assertEquals("请先选择地市", ShadowToast.getTextOfLatestToast());

        // Choosing 东门镇 and then 城关镇 shows that the station list follows the latest town: one
        // station for the first town and two for the second.
        chooseTown(register, "东门镇");
        assertEquals(Collections.singletonList("东门村服务站"), stationsShown(register));
        ShadowDialog.getLatestDialog().dismiss();
        chooseTown(register, "城关镇");
        assertEquals("宣州城关镇", text(register, R.id.et_home));
        assertEquals(Arrays.asList("城关社区服务站", "西街社区服务站"), stationsShown(register));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        // Item 1 of the two listed stations was picked.
        assertEquals("西街社区服务站", text(register, R.id.et_group));
        click(register, R.id.et_team);
        // Index 2 of the team list is 医疗志愿服务队.
        pickInDialog(R.id.lv, 2);
        assertEquals("医疗志愿服务队", text(register, R.id.et_team));
        click(register, R.id.et_speciality);
        // The speciality tags allow several choices: tag 0 is tapped by hand and tag 2 through
        // pickInDialog, and both end up in the field, joined by a comma.
        ViewGroup tags = dialogWith(R.id.flowlayout).findViewById(R.id.flowlayout);
        tags.getChildAt(0).performClick();
        pickInDialog(R.id.flowlayout, 2);
        assertEquals("文艺表演,法律咨询", text(register, R.id.et_speciality));

        click(register, R.id.btn_code);
        waitForToast("验证码已发送");
        String code = smsCode("13900000077");
        // The wrong code is 0000, or 1111 when 0000 is the real code, so the first attempt cannot
        // match.
        type(register, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        type(register, R.id.et_pwd, "pass1234");
        type(register, R.id.et_cpwd, "pass1234");
        click(register, R.id.tv_register);
        waitForToast("验证码错误");

        type(register, R.id.et_code, code);
        click(register, R.id.tv_register);
        // Success closes both the registration and the login screen and stores the new member
        // locally.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        MemberInfo member = PartyUserUtil.getMember();
        assertEquals("志愿者小王", member.getAlias());
        assertEquals("西街社区服务站", member.getDeptName());
        assertEquals("医疗志愿服务队", member.getTeamList().get(0).getName());
        JSONObject volunteer = server.find("volunteers", "memberId", member.getMemberId());
        assertEquals(112, volunteer.getIntValue("deptId"));
        assertEquals("文艺表演,法律咨询", volunteer.getString("specialityuser"));
        assertEquals("pass1234", server.find("members", "phoneNumber", "13900000077").getString("password"));
        // The password reaches the server but is not kept in the local LOGIN_PWD preference.
        assertEquals("", SPutil.getInstance().getStringValue(com.briravio.wmlib.util.Config.LOGIN_PWD));
    }

    @Test
    public void aRegisteredPhoneGetsNoCodeForRegistrationAndAnUnknownOneNoneForReset() {
        PartyRegisterActivity register = start(PartyRegisterActivity.class, new Intent());
        type(register, R.id.et_name, "县城居民");
        type(register, R.id.et_phone, PHONE);
        // The town and station are typed directly, without their pickers, because only the code
        // button is checked here.
        type(register, R.id.et_home, "宣州城关镇");
        type(register, R.id.et_group, "城关社区服务站");
        click(register, R.id.btn_code);
        // Registration refuses to send a code to a phone that already has an account.
        waitForToast("手机号已经注册");

        // The reset screen applies the opposite rule: a phone without an account gets no code.
        CodeVerlidateActivity validate = start(CodeVerlidateActivity.class, new Intent());
        type(validate, R.id.ed_phone_zhuce1, "13900000088");
        click(validate, R.id.btn_getCode_zhuce1);
        waitForToast("手机号用户信息不存在");
        // Neither phone has a logged code, so no SMS went out in either case.
        assertNull(smsCode(PHONE));
        assertNull(smsCode("13900000088"));
    }

    @Test
    public void f3ResetThePasswordByAnSmsCodeThenTheNewOneLogsIn() {
        PartyLoginActivity login = start(PartyLoginActivity.class, new Intent());
        click(login, R.id.tv_forgotpwd_login);
        CodeVerlidateActivity validate = next(login, CodeVerlidateActivity.class);
        type(validate, R.id.ed_phone_zhuce1, PHONE);
        click(validate, R.id.btn_getCode_zhuce1);
        // The code is read from the SMSSDK log once it appears and is typed into ed_pwd_zhuce1.
        waitFor(() -> smsCode(PHONE) != null);
        type(validate, R.id.ed_pwd_zhuce1, smsCode(PHONE));
        click(validate, R.id.submit_zhuce1);
        waitFor(validate::isFinishing);
        // ResetPwdActivity is taken from the validate screen's started intents only after that
        // screen has closed.
        ResetPwdActivity reset = next(validate, ResetPwdActivity.class);
        type(reset, R.id.ed_pwd1_forgot2, "new12345");
        type(reset, R.id.ed_pwd2_forgot2, "new54321");
        click(reset, R.id.submit_forgot2);
        // Mismatched new passwords are refused on the device, so the toast needs no wait.
        assertEquals("两次输入新密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.ed_pwd2_forgot2, "new12345");
        click(reset, R.id.submit_forgot2);
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new12345", server.find("members", "memberId", "1001").getString("password"));

        PartyLoginActivity again = start(PartyLoginActivity.class, new Intent());
        // The login form is filled with the phone; no password is kept.
        assertEquals(PHONE, text(again, R.id.ed_phone_login));
        assertEquals("", text(again, R.id.ed_pwd_login));
        type(again, R.id.ed_pwd_login, "new12345");
        click(again, R.id.iv_login);
        waitFor(again::isFinishing);
        assertEquals("1001", PartyUserUtil.getMember().getMemberId());
        // The new password is not kept locally after logging in either.
        assertEquals("", SPutil.getInstance().getStringValue(com.briravio.wmlib.util.Config.LOGIN_PWD));
    }

    @Test
    public void f4TheMineTabShowsTheServersFiguresAndOpensItsRows() {
        View mine = openMine();
        click(mine.findViewById(R.id.rl_to_view));
        // While logged out, the points row opens the login instead of the record.
        next(home.get(), PartyLoginActivity.class);

        // Three orders: statuses 10 and 20 for member 1001, and status 10 for member 1002. The
        // counters must show 1 and 1, so each status is counted separately and the other member's
        // order is ignored.
        JSONObject pay = new JSONObject();
        pay.put("memberId", "1001");
        pay.put("status", 10);
        JSONObject collect = new JSONObject();
        collect.put("memberId", "1001");
        collect.put("status", 20);
        JSONObject other = new JSONObject();
        other.put("memberId", "1002");
        other.put("status", 10);
        server.data.put("orders", new JSONArray(Arrays.asList(pay, collect, other)));
        storeMember();
        home.pause().resume();
        waitFor(() -> texts(mine).contains("2.5小时"));
        // Order counts come from a separate request, so the counters are checked only after that
        // request is seen and the looper has run its reply.
        waitForRequest("getOrderCountApp?");
        shadowOf(Looper.getMainLooper()).idle();
        TextView toCovert = mine.findViewById(R.id.tv_to_covert_num);
        waitFor(() -> toCovert.getVisibility() == View.VISIBLE);
        assertEquals("1", toCovert.getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_to_get_num)).getText().toString());
        assertTrue(texts(mine).contains("120"));

        // Drains intents left by earlier clicks and other tabs, so that each row below sees only
        // the intent it starts.
        while (nextStarted(home.get()) != null) {
            // what the other tabs started
        }
        // rows and screens are parallel. The three order rows all open MyOrderListActivity, and
        // both password rows open PartyUpdatePwdActivity.
        int[] rows = {R.id.ll_user, R.id.rl_to_view, R.id.rl_to_time, R.id.rl_all, R.id.rl_to_covert, R.id.rl_to_get,
                R.id.rl_update_pwd, R.id.ll_et_pwd, R.id.ll_about_us};
        Class<?>[] screens = {PartyPersonInfoActivity.class, PointsRecordActivity.class, TimeDetailActivity.class,
                MyOrderListActivity.class, MyOrderListActivity.class, MyOrderListActivity.class,
                PartyUpdatePwdActivity.class, PartyUpdatePwdActivity.class, PartyAboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            Intent started = nextStarted(home.get());
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void f5CheckingInAddsPointsOnceADay() {
        storeMember();
        View mine = openMine();
        // Member 1001 starts with 120 credits.
        waitFor(() -> texts(mine).contains("120"));
        click(mine.findViewById(R.id.iv_sign));
        // The success dialog is found by its close button.
        Dialog signed = dialogWith(R.id.iv_close);
        assertTrue(texts(signed.getWindow().getDecorView()).contains("签到成功"));
        // One check-in adds 5 credits: 120 becomes 125 both on screen and on the server.
        waitFor(() -> texts(mine).contains("125"));
        assertEquals(125, server.find("volunteers", "memberId", "1001").getIntValue("credit"));

        click(mine.findViewById(R.id.iv_sign));
        // A second tap on the same day is refused with a toast. The button stays enabled, no
        // credit is added, and only one score record exists.
        waitForToast("今天已经签到过了");
        assertTrue(mine.findViewById(R.id.iv_sign).isEnabled());
        assertEquals(125, server.find("volunteers", "memberId", "1001").getIntValue("credit"));
        assertEquals(1, server.data.getJSONArray("scoreRecords").size());
    }

    @Test
    public void f6TheProfileIsSavedAndShownAgainAndLogOutClearsTheMember() throws Exception {
        storeMember();
        PartyPersonInfoActivity info = start(PartyPersonInfoActivity.class, new Intent());
        // The team and station load after the screen opens, so the test waits for the team text
        // first.
        waitFor(() -> "文艺志愿服务队".equals(text(info, R.id.tv_team)));
        assertEquals("城关社区服务站", text(info, R.id.tv_station));

        click(info, R.id.rl_nickname);
        Dialog nick = dialogWith(R.id.et_content);
        // An empty nickname is refused, so the dialog has to be opened again to enter one.
        click(nick.findViewById(R.id.tv_sure));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        click(info, R.id.rl_nickname);
        nick = dialogWith(R.id.et_content);
        ((EditText) nick.findViewById(R.id.et_content)).setText("小王");
        click(nick.findViewById(R.id.tv_sure));
        waitFor(() -> "小王".equals(text(info, R.id.tv_nick)));

        click(info, R.id.rl_sex);
        click(dialogWith(R.id.ll_item2).findViewById(R.id.ll_item2));
        // Picking ll_item2 stores gender 0 on the server, which the reopened screen later shows as
        // "女".
        waitFor(() -> server.find("members", "memberId", "1001").getIntValue("gender") == 0);

        click(info, R.id.rl_team);
        pickInDialog(R.id.lv, 2);
        // The team chosen at index 2 is added next to the existing team rather than replacing it.
        waitFor(() -> "文艺志愿服务队,医疗志愿服务队".equals(text(info, R.id.tv_team)));

        click(info, R.id.rl_station);
        // The for-result intent is only peeked, not consumed, so next() can still find it and the
        // result can be routed back with it.
        Intent toStations = shadowOf(info).peekNextStartedActivityForResult().intent;
        AllVillageActivity stations = next(info, AllVillageActivity.class);
        ExpandableListView towns = stations.findViewById(R.id.expand_listview);
        waitFor(() -> towns.getExpandableListAdapter().getGroupCount() == 2);
        // With group 1 expanded, flat position 0 is group 0, position 1 is group 1, and position 2
        // is group 1's first child, which the confirm text names as 东门村服务站.
        towns.expandGroup(1);
        towns.performItemClick(null, 2, 0);
        assertTrue(stations.isFinishing());
        // The station screen's result intent is handed back to info by hand, along with the
        // request intent that started the station screen.
        shadowOf(info).receiveResult(toStations, Activity.RESULT_OK, shadowOf(stations).getResultIntent());
        Dialog sure = dialogWith(R.id.tv_confirm);
        assertEquals("确定修改志愿站点为东门村服务站?", ((TextView) sure.findViewById(R.id.tv_confirm_title)).getText().toString());
        click(sure.findViewById(R.id.tv_confirm));
        waitFor(() -> "东门村服务站".equals(text(info, R.id.tv_station)));

        click(info, R.id.rl_civ_head);
        Intent picker = nextStarted(info);
        // A small file is written so that the crop path points at a real file. The avatar check
        // only looks for "head.png" in the stored value.
        File png = new File(info.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setCutPath(png.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> PartyUserUtil.getMember().getAvatar() != null && PartyUserUtil.getMember().getAvatar().contains("head.png"));

        info.finish();
        // A fresh screen must show the nickname, gender and station that were saved.
        PartyPersonInfoActivity again = start(PartyPersonInfoActivity.class, new Intent());
        settle();
        assertEquals("小王", text(again, R.id.tv_nick));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("东门村服务站", text(again, R.id.tv_station));
        click(again, R.id.tv_logout);
        click(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        // Confirming the logout clears the stored member and closes the screen.
        assertNull(PartyUserUtil.getMember());
        assertTrue(again.isFinishing());
    }

    @Test
    public void f7ChangeThePasswordThenLogInWithItAndReadAboutUs() {
        storeMember();
        View mine = openMine();
        click(mine.findViewById(R.id.rl_update_pwd));
        PartyUpdatePwdActivity pwd = next(home.get(), PartyUpdatePwdActivity.class);
        type(pwd, R.id.et_old_pwd, "wrong123");
        type(pwd, R.id.et_new_pwd, "new12345");
        type(pwd, R.id.et_confirm_pwd, "new12345");
        click(pwd, R.id.tv_submit);
        // A wrong old password is refused and keeps the member logged in.
        waitForToast("原密码错误");
        assertNotNull(PartyUserUtil.getMember());

        type(pwd, R.id.et_old_pwd, PASSWORD);
        click(pwd, R.id.tv_submit);
        waitFor(pwd::isFinishing);
        // A successful change logs the member out, stores the new password on the server, and
        // opens the login with an empty password field.
        assertNull(PartyUserUtil.getMember());
        assertEquals("new12345", server.find("members", "memberId", "1001").getString("password"));
        PartyLoginActivity login = next(pwd, PartyLoginActivity.class);
        assertEquals("", text(login, R.id.ed_pwd_login));
        type(login, R.id.ed_phone_login, PHONE);
        type(login, R.id.ed_pwd_login, "new12345");
        click(login, R.id.iv_login);
        waitFor(login::isFinishing);
        assertEquals("1001", PartyUserUtil.getMember().getMemberId());

        // The home is still on the Mine tab, whose About us row opens a screen showing the title
        // and "版本 1.0".
        click(mine.findViewById(R.id.ll_about_us));
        PartyAboutUsActivity about = next(home.get(), PartyAboutUsActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).containsAll(Arrays.asList("关于我们", "版本 1.0")));
    }
}
