/*
 * Runs the app's login screen, with two ways in. Phone and password are checked on the screen,
 * then posted to the member login endpoint; on success the phone and member are stored, the
 * member's details are fetched, other screens are notified and the screen closes. The WeChat and
 * QQ buttons ask UMShareAPI for the platform profile, and authListener hands the uid, name and
 * avatar URL to RegisterActivity as PARAM1 to PARAM5 extras. Activity results are passed on to
 * UMShareAPI so the authorisation can finish. mInstance points at the live screen from initView
 * until this same instance is destroyed.
 */
package com.briravio.xzApp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.LoginMsgEvent;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.activity.CodeVerlidateActivity;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.GetUserInfoUtil;
import com.briravio.xzApp.util.NewMediaApi;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 登录页：手机号加密码登录，或微信、QQ授权后去注册并绑定手机号
 */
public class LoginActivity extends BaseActivity {

    /** 注册、绑定成功后由那两个页面关闭本页 */
    public static LoginActivity mInstance;

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_phone)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // A newer LoginActivity overwrites this reference; onDestroy clears it only while it still
        // points here.
        mInstance = this;
        mTopBar.setTitle("").setLeftImage(R.mipmap.cm_ic_arrow_back)
                .hideSpace().setBgIvVisible(false).addStatusBarHeight().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        //上次登录或注册的账号
        mEtMobile.setText(SpUtils.getString("user_phone"));
        mEtPassword.setText(SpUtils.getString("password"));
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_password, R.id.iv_login_wechat, R.id.iv_login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = mEtMobile.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                // The checks return at the first failure, so a login request goes out only when
                // all three pass; for example "1380000" is not empty but fails
                // StringUtils.isPhone.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(phone)) {
                    ToastUtils.showToast("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                login(phone, password);
                break;
            case R.id.tv_register:
                ActivityUtils.startActivity(mContext, RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                CodeVerlidateActivity.actionStart(mContext);
                break;
            case R.id.iv_login_wechat:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_login_qq:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
        }
    }

    private void login(final String phoneNo, final String password) {
        showLoadingDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("status", "0");
        paramsMap.put("username", phoneNo);
        // The password is sent as NO_WRAP Base64 (no line breaks) of the current milliseconds, a
        // dash and the password; at 1000 ms, "abc12345" is sent as the Base64 of "1000-abc12345".
        // The typed password therefore never appears as-is in the request, which AccountJobsTest
        // checks.
        String base64Password = Base64.encodeToString((System.currentTimeMillis() + "-" + password).getBytes(), Base64.NO_WRAP);
        paramsMap.put("password", base64Password);
        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/usercenter/member/app/login", paramsMap).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                dismissLoadingDialog();
                ToastUtils.showToast("登录成功");
                // The phone is kept to prefill the form next time, while the password is blanked.
                SpUtils.put("user_phone", phoneNo);
                SpUtils.put("password", "");
                //保存用户信息
                VIPInfo vipInfo = JSON.parseObject(data.getString("data"), VIPInfo.class);
                SpUtils.put("user_info", vipInfo);
                GetUserInfoUtil.getUserInfo(vipInfo.getMemberId());
                // Two LiveDataBus channels and an EventBus LoginMsgEvent(0) are posted before
                // finish(), so screens listening on any of them learn of the login.
                LiveDataBus.get().with("user_logined").postValue(true);
                LiveDataBus.get().with("show_user_info").postValue(true);
                EventBus.getDefault().post(new LoginMsgEvent(0));
                finish();
            }

            // The dialog is closed first, and then the base callback handles the failure message.
            protected void onFail(String msg) {
                dismissLoadingDialog();
                super.onFail(msg);
            }
        });
    }

    /**
     * 第三方授权成功后，带上openId、昵称和头像去注册并绑定手机号
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // PARAM1 = true puts RegisterActivity into third-party mode; PARAM2 to PARAM4 carry
            // the platform's uid, name and icon URL, and PARAM5 the platform name, such as
            // "WEIXIN" or "QQ".
            Intent intent = new Intent(mContext, RegisterActivity.class);
            intent.putExtra("PARAM1", true);
            intent.putExtra("PARAM2", data.get("uid"));
            intent.putExtra("PARAM3", data.get("name"));
            intent.putExtra("PARAM4", data.get("iconurl"));
            intent.putExtra("PARAM5", platform.toString());
            ActivityUtils.startActivity(mContext, intent);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The message is appended by string concatenation, so an error without a message shows
            // "授权失败：null".
            ToastUtils.showToast("授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast("已取消授权");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so UMShareAPI can complete the authorisation started by
        // getPlatformInfo and call authListener.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer LoginActivity's reference in place when an older
        // instance is destroyed after it.
        UMShareAPI.get(mContext).release();
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
