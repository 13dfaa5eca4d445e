/*
 * Drives the member account screens end to end under Robolectric, against the fake server that
 * AppTest provides: login, SMS registration, third-party binding, personal centre, profile,
 * password change, settings, about and the party application. Screens are opened with open(),
 * which records each controller so the @After method can let pending calls answer and then close
 * every screen. Navigation is followed by draining the intents a screen started with next(), then
 * opening the target with that same intent, so each screen gets the extras the app gave it. The
 * logged-in member is read back from SpUtils "user_info", and the server side through server.find
 * and server.data.
 */
package com.briravio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.AppTest;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.wmlib.activity.CodeVerlidateActivity;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.AboutActivity;
import com.briravio.xzApp.activity.BindActivity;
import com.briravio.xzApp.activity.LoginActivity;
import com.briravio.xzApp.activity.MainActivity;
import com.briravio.xzApp.activity.MineActivity;
import com.briravio.xzApp.activity.PMApplicationActivity;
import com.briravio.xzApp.activity.PartyOrganizationActivity;
import com.briravio.xzApp.activity.RegisterActivity;
import com.briravio.xzApp.activity.SettingActivity;
import com.briravio.xzApp.activity.UpdatePwdActivity;
import com.briravio.xzApp.activity.UserInfoActivity;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.fragment.NewsWebFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/** D1–D9: the member's account, from the avatar button of the news tab. */
public class AccountJobsTest extends AppTest {
    /**
     * These are the phone and password of member 1001 in the server's starting data;
     * aWrongOldPasswordChangesNothing asserts that this password is still the stored one.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc12345";

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Lets the app's last calls answer, then closes this test's screens as leaving them would (they
     * unregister their SMS and event listeners), so nothing reaches the next test.
     */
    @After
    public void finishCallsAndCloseScreens() {
        // Settling first lets replies still in flight reach screens that are still open, instead
        // of arriving once they are closed.
        settle();
        for (ActivityController<?> c : opened) {
            c.close();
        }
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper
     * afterwards runs whatever those steps posted, so the returned screen has finished setting up.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The news tab's avatar button opens the personal centre. */
    private MineActivity openMine() {
        // The preference is written before MainActivity is built, so it is in place when the main
        // screen sets up.
        SpUtils.put("show_ysxy", "false");
        MainActivity main = open(MainActivity.class, new Intent());
        // Each NewsWebFragment's first child of ll_right, the avatar button, is clicked; then
        // next() must find the MineActivity intent it started.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsWebFragment) {
                ((ViewGroup) f.getView().findViewById(R.id.ll_right)).getChildAt(0).performClick();
            }
        }
        return open(MineActivity.class, next(main, MineActivity.class));
    }

    /** Taps the row of the personal centre and opens the screen it starts. */
    private <T extends Activity> T openFromMine(MineActivity mine, int row, Class<T> type) {
        // The intent is read from the personal centre's started intents, so this fails with an
        // AssertionError if the row opens no screen of that type.
        mine.findViewById(row).performClick();
        return open(type, next(mine, type));
    }

    /**
     * Started intents are taken one at a time until one names the class; intents for other screens
     * are consumed and dropped along the way. When nextStarted returns null the queue is empty and
     * the AssertionError names the missing screen.
     */
    private static Intent next(Activity from, Class<?> type) {
        for (Intent i = nextStarted(from); i != null; i = nextStarted(from)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /**
     * Writes a logged-in member straight to SpUtils, with no server call; memberId 1001 matches
     * the server's member, and the alias is the name the personal centre shows.
     */
    private static void storeMember() {
        VIPInfo member = new VIPInfo();
        member.setMemberId("1001");
        member.setUsername(PHONE);
        member.setAlias("县城居民");
        SpUtils.put("user_info", member);
    }

    /**
     * Returns null when no member is stored, which the tests use to mean logged out.
     */
    private static VIPInfo stored() {
        return SpUtils.getBean("user_info", VIPInfo.class);
    }

    /**
     * Only sets the text; nothing runs until the next click idles the looper.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs the handlers the click posted, so a local validation toast can
     * be read right away.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * For replies from the server, which arrive later; this waits until the latest toast matches
     * instead of reading it once.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The SMS code last "sent" to the phone. */
    private static String smsCode(String phone) {
        // Every log line tagged "SMSSDK" for this phone is scanned and the last one wins, so a
        // fresh request replaces an older code. The code is the last four characters of the line;
        // the result is null if no code was sent.
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith("code for " + phone + ": ")) {
                code = item.msg.substring(item.msg.length() - 4);
            }
        }
        return code;
    }

    /**
     * Types the phone, requests a code, waits until one is logged for that phone and types it in.
     */
    private void askCode(Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_captcha);
        waitFor(() -> smsCode(phone) != null);
        type(a, R.id.et_captcha, smsCode(phone));
    }

    /**
     * The looper is idled first so a dialog the previous click posted has been shown.
     */
    private static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a fresh login screen each time, so no earlier text remains in its fields.
     */
    private void login(String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void d1LoginStoresTheMemberAndAWrongPasswordStoresNothing() {
        MineActivity mine = openMine();
        LoginActivity login = openFromMine(mine, R.id.ll_user, LoginActivity.class);
        // With both fields empty, the first check, the phone, decides the toast.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        click(login, R.id.tv_forget_password);
        next(login, CodeVerlidateActivity.class);

        type(login, R.id.et_phone, PHONE);
        // "wrong123" passes every local check, so the refusal comes from the server.
        type(login, R.id.et_password, "wrong123");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        assertNull(stored());
        // The login request carries the password only in encoded form, so the raw text never shows
        // up in the recorded requests.
        assertFalse(server.requests().toString().contains("wrong123"));

        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // finish() is the last step of the success callback, so once the screen is finishing the
        // member has already been stored.
        waitFor(login::isFinishing);
        assertEquals("1001", stored().getMemberId());
        assertEquals("", SpUtils.getString("password"));
        // The member's details are fetched by id after login; once the reply has settled, the
        // personal centre behind shows the alias.
        waitForRequest("info/1001");
        settle();
        assertTrue(texts(mine.getWindow().getDecorView()).contains("县城居民"));
    }

    @Test
    public void d2RegisterWithAnSmsCodeThenTheAppIsLoggedIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_register);
        RegisterActivity register = open(RegisterActivity.class, next(login, RegisterActivity.class));
        askCode(register, "13900000002");
        type(register, R.id.et_password, "pass1234");
        // The confirmation differs, and the toast is checked at once, so the check happens on the
        // screen.
        type(register, R.id.et_verify_password, "pass4321");
        type(register, R.id.et_nike_name, "新用户");
        click(register, R.id.btn_register);
        assertEquals("两次输入密码不一致", toast());

        type(register, R.id.et_verify_password, "pass1234");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        // The login screen behind registration is finished as well.
        assertTrue(login.isFinishing());
        assertEquals("13900000002", stored().getUsername());
        // The phone is kept for the login form, the password is not.
        assertEquals("13900000002", SpUtils.getString("user_phone"));
        assertEquals("", SpUtils.getString("password"));
        assertEquals("新用户", server.find("members", "memberId", stored().getMemberId()).getString("alias"));
        // a new member has liked nothing and owns no post or comment of the starting data
        for (String list : new String[]{"ugcPosts", "ugcPraises", "ugcComments"}) {
            // Each id is matched with its quotes, so "1001" is not found inside a longer value
            // such as "10010".
            assertFalse(server.data.getJSONArray(list).toJSONString().contains("\"" + stored().getMemberId() + "\""));
        }
    }

    @Test
    public void registeringATakenPhoneSendsNoCode() {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.et_phone, PHONE);
        click(register, R.id.tv_get_captcha);
        // The server refuses the phone before any code is logged, which is why smsCode stays null.
        waitForToast("手机号已经注册");
        assertNull(smsCode(PHONE));
    }

    @Test
    public void d3BindAThirdPartyAccountToARegisteredPhone() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.iv_login_wechat);
        // Authorisation cannot complete in the test, so only the failure toast is checked. The
        // register screen is then opened with the extras authListener would have passed.
        waitFor(() -> toast() != null && toast().startsWith("授权失败"));

        Intent thirdParty = new Intent().putExtra("PARAM1", true).putExtra("PARAM2", "wx-openid-1")
                .putExtra("PARAM3", "微信用户").putExtra("PARAM4", "").putExtra("PARAM5", "WEIXIN");
        RegisterActivity register = open(RegisterActivity.class, thirdParty);
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_to_bind).getVisibility());
        click(register, R.id.tv_to_bind);
        BindActivity bind = open(BindActivity.class, next(register, BindActivity.class));
        askCode(bind, PHONE);
        String code = smsCode(PHONE);
        // A code sure to be wrong: "1111" when the real one is "0000", otherwise "0000".
        type(bind, R.id.et_captcha, code.equals("0000") ? "1111" : "0000");
        click(bind, R.id.btn_bind);
        waitForToast("验证码错误请重新输入！");

        type(bind, R.id.et_captcha, code);
        click(bind, R.id.btn_bind);
        waitFor(bind::isFinishing);
        // Binding ends with RESULT_OK, and the member ends up logged in as 1001 with the openId
        // recorded on that member.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("1001", stored().getMemberId());
        assertEquals("wx-openid-1", server.find("members", "memberId", "1001").getJSONArray("openIds").getJSONObject(0).getString("openId"));
    }

    @Test
    public void aNewCodeRequestMakesTheNextPhoneProveItsOwnCode() {
        JSONObject binding = new JSONObject();
        binding.put("openId", "wx-openid-1");
        binding.put("loginType", "WEIXIN");
        // Member 1002 already holds this openId, so binding it to PHONE (member 1001) is refused.
        server.find("members", "memberId", "1002").getJSONArray("openIds").add(binding);
        BindActivity bind = open(BindActivity.class, new Intent().putExtra("PARAM1", "wx-openid-1").putExtra("PARAM4", "WEIXIN"));
        askCode(bind, PHONE);
        click(bind, R.id.btn_bind);
        waitForToast("该账号已绑定其他手机号");

        // After a code is requested for a second phone, the wrong code for that phone is refused;
        // the bind screen stays open and no member is stored.
        askCode(bind, "13800000002");
        String code = smsCode("13800000002");
        type(bind, R.id.et_captcha, code.equals("0000") ? "1111" : "0000");
        click(bind, R.id.btn_bind);
        waitForToast("验证码错误请重新输入！");
        assertFalse(bind.isFinishing());
        assertNull(stored());
    }

    @Test
    public void registerAndBindMakesAMemberWithTheThirdPartyName() {
        Intent thirdParty = new Intent().putExtra("PARAM1", true).putExtra("PARAM2", "qq-openid-2")
                .putExtra("PARAM3", "QQ用户").putExtra("PARAM4", "").putExtra("PARAM5", "QQ");
        RegisterActivity register = open(RegisterActivity.class, thirdParty);
        assertEquals("注册并绑定", ((TextView) register.findViewById(R.id.btn_register)).getText().toString());
        askCode(register, "13900000003");
        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_verify_password, "pass1234");
        // No nickname is typed, so the alias "QQ用户" comes from the third-party name passed as
        // PARAM3.
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        JSONObject member = server.find("members", "memberId", stored().getMemberId());
        assertEquals("QQ用户", member.getString("alias"));
        assertEquals("qq-openid-2", member.getJSONArray("openIds").getJSONObject(0).getString("openId"));
    }

    @Test
    public void bindingAnUnregisteredPhoneSendsNoCode() {
        BindActivity bind = open(BindActivity.class, new Intent());
        type(bind, R.id.et_phone, "13900000009");
        click(bind, R.id.tv_get_captcha);
        // A bind needs an existing account, so the server refuses the code request for an unknown
        // phone.
        waitForToast("没有该账号信息");
    }

    @Test
    public void d4ThePersonalCentreShowsTheMemberAndOpensEachScreen() {
        MineActivity mine = openMine();
        assertTrue(texts(mine.getWindow().getDecorView()).contains("点击登录"));
        // Logged out, each of these three rows opens LoginActivity rather than its own screen.
        int[] gated = {R.id.tv_user_info, R.id.tv_update_pwd, R.id.tv_party_apply};
        for (int row : gated) {
            click(mine, row);
            next(mine, LoginActivity.class);
        }

        storeMember();
        // A new personal centre is opened after storeMember, so it reads the stored member when it
        // sets up.
        mine = open(MineActivity.class, new Intent());
        List<String> shown = texts(mine.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("县城居民") && shown.contains(PHONE));
        int[] rows = {R.id.tv_user_info, R.id.tv_update_pwd, R.id.tv_party_apply, R.id.tv_setting, R.id.tv_about};
        Class<?>[] screens = {UserInfoActivity.class, UpdatePwdActivity.class, PMApplicationActivity.class,
                SettingActivity.class, AboutActivity.class};
        // The rows and screens are paired by index; each click must start the screen at the same
        // position.
        for (int i = 0; i < rows.length; i++) {
            click(mine, rows[i]);
            next(mine, screens[i]);
        }
    }

    @Test
    public void d5ProfileNicknameGenderAndAvatarAreSavedAndShownAgain() throws Exception {
        storeMember();
        UserInfoActivity info = openFromMine(openMine(), R.id.tv_user_info, UserInfoActivity.class);
        click(info, R.id.rl_nickname_userInfo);
        Dialog nickname = dialog();
        ((EditText) nickname.findViewById(R.id.et_content)).setText("一二三四五六七八九十十");
        clickIn(nickname, R.id.tv_sure);
        assertEquals("请输入10个字符以内的昵称", toast());
        ((EditText) nickname.findViewById(R.id.et_content)).setText("新昵称");
        clickIn(nickname, R.id.tv_sure);
        TextView shownName = info.findViewById(R.id.tv_nickname_userInfo);
        waitFor(() -> "新昵称".equals(shownName.getText().toString()));
        assertEquals("新昵称", server.find("members", "memberId", "1001").getString("alias"));

        click(info, R.id.rl_sex_userInfo);
        // The second item of the gender dialog stores gender 0, on the server and locally, and
        // shows "女".
        clickIn(dialog(), R.id.ll_item2);
        waitFor(() -> server.find("members", "memberId", "1001").getIntValue("gender") == 0 && stored().getGender() == 0);
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_sex_userInfo)).getText().toString());

        click(info, R.id.rl_civhead_userInfo);
        // The picker's intent is kept so the crop result can be delivered as its answer.
        Intent picker = nextStarted(info);
        File png = new File(info.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setCutPath(png.getPath());
        // The crop path points at the small local file; the app uploads it, and the stored avatar
        // URL must then include "head.png" and match the server's copy.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> stored().getAvatar() != null && stored().getAvatar().contains("head.png"));
        assertEquals(stored().getAvatar(), server.find("members", "memberId", "1001").getString("avatar"));
    }

    @Test
    public void d6PasswordChangeThenTheOldPasswordNoLongerLogsIn() {
        storeMember();
        UpdatePwdActivity pwd = openFromMine(openMine(), R.id.tv_update_pwd, UpdatePwdActivity.class);
        type(pwd, R.id.et_old_pwd, PASSWORD);
        type(pwd, R.id.et_new_pwd, "new12345");
        // In this screen et_password is the confirmation field; it differs here, and the mismatch
        // is caught locally.
        type(pwd, R.id.et_password, "new54321");
        click(pwd, R.id.btn_define);
        assertEquals("两次密码输入不一致", toast());

        type(pwd, R.id.et_password, "new12345");
        click(pwd, R.id.btn_define);
        waitFor(pwd::isFinishing);
        assertEquals("密码修改成功!", toast());
        // After the change the member is logged out.
        assertNull(stored());

        // The old password is now refused, while the new one logs in and stores a member again.
        login(PASSWORD);
        waitForToast("用户名或密码错误");
        login("new12345");
        waitFor(() -> stored() != null);
    }

    @Test
    public void aWrongOldPasswordChangesNothing() {
        storeMember();
        UpdatePwdActivity pwd = open(UpdatePwdActivity.class, new Intent());
        type(pwd, R.id.et_old_pwd, "wrong123");
        type(pwd, R.id.et_new_pwd, "new12345");
        type(pwd, R.id.et_password, "new12345");
        click(pwd, R.id.btn_define);
        waitForToast("原密码错误");
        assertNotNull(stored());
        // The wrong old password leaves the server's password and the stored member unchanged.
        assertEquals(PASSWORD, server.find("members", "memberId", "1001").getString("password"));
    }

    @Test
    public void d7SettingsClearCacheCheckVersionAndLogOut() throws Exception {
        storeMember();
        Context app = RuntimeEnvironment.getApplication();
        File apk = new File(FileUtils.getDownloadApkPath(app), "old.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream cache = new FileOutputStream(new File(app.getCacheDir(), "page.tmp"));
             FileOutputStream out = new FileOutputStream(apk)) {
            // 4096 bytes in the cache directory shows as "4.00KB"; after clearing, "0K" shows and
            // the downloaded apk is gone.
            cache.write(new byte[4096]);
            out.write(1);
        }
        SettingActivity settings = openFromMine(openMine(), R.id.tv_setting, SettingActivity.class);
        TextView size = settings.findViewById(R.id.tv_cache);
        assertEquals("4.00KB", size.getText().toString());
        click(settings, R.id.rl_cache);
        assertEquals("0K", size.getText().toString());
        assertFalse(apk.exists());

        click(settings, R.id.rl_version);
        waitForToast("已经是最新版本了");

        click(settings, R.id.tv_login_out);
        // In this dialog the positive button keeps the member and the negative button logs out and
        // closes settings.
        clickIn(dialog(), R.id.positiveButton);
        assertNotNull(stored());
        click(settings, R.id.tv_login_out);
        clickIn(dialog(), R.id.negativeButton);
        assertNull(stored());
        assertTrue(settings.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void d8AboutDecodesTheQrImageOnALongPress() {
        AboutActivity about = openFromMine(openMine(), R.id.tv_about, AboutActivity.class);
        about.findViewById(R.id.iv_qr_code).performLongClick();
        clickIn(dialog(), R.id.ll_item2);
        assertEquals("http://portal.example/app/", toast());
    }

    @Test
    public void d9PartyMemberApplicationWithAnOrganisationAndDate() {
        storeMember();
        PMApplicationActivity apply = openFromMine(openMine(), R.id.tv_party_apply, PMApplicationActivity.class);
        // With every field empty, the real-name check fails first.
        click(apply, R.id.btn_to_auth);
        assertEquals("请输入真实姓名", toast());
        type(apply, R.id.et_realname, "张三");
        type(apply, R.id.et_card_num, "110101199001011234");

        click(apply, R.id.et_join_time);
        Dialog picker = dialog();
        // The date picker is confirmed by clicking whichever touchable shows the platform's OK
        // string, since it has no app id.
        for (View v : picker.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(apply.getString(android.R.string.ok))) {
                v.performClick();
            }
        }
        assertFalse(((TextView) apply.findViewById(R.id.et_join_time)).getText().toString().isEmpty());

        click(apply, R.id.et_department);
        Intent pick = next(apply, PartyOrganizationActivity.class);
        PartyOrganizationActivity orgs = open(PartyOrganizationActivity.class, pick);
        RecyclerView tree = orgs.findViewById(R.id.rv_data);
        settle();
        // The tree opens with two rows; clicking the first expands it to four, and the row at
        // index 1 is the branch chosen.
        waitFor(() -> tree.getChildCount() == 2);
        tree.getChildAt(0).performClick();
        waitFor(() -> tree.getChildCount() == 4);
        View branch = tree.getChildAt(1);
        assertEquals("城关社区党支部", ((TextView) branch.findViewById(R.id.id_treenode_label)).getText().toString());
        branch.findViewById(R.id.cb_select_tree).performClick();
        assertTrue(orgs.isFinishing());
        // The organisation screen's result is handed back to the application screen as the answer
        // to the intent that started it.
        shadowOf(apply).receiveResult(pick, shadowOf(orgs).getResultCode(), shadowOf(orgs).getResultIntent());
        assertEquals("城关社区党支部", ((TextView) apply.findViewById(R.id.et_department)).getText().toString());

        click(apply, R.id.btn_to_auth);
        waitFor(apply::isFinishing);
        JSONObject application = server.data.getJSONArray("partyApplications").getJSONObject(0);
        assertEquals("1001", application.getString("memberId"));
        // The branch chosen in the tree is sent as deptId 111.
        assertEquals(111, application.getIntValue("deptId"));
        assertEquals("张三", application.getString("actualName"));
    }
}
