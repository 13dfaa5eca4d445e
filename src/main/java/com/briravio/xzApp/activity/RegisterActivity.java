/*
 * Registration screen that signs up a phone number with a password and optionally links a
 * third-party login. Pressing "get code" first asks the server whether the phone is already
 * registered, and only if it is not does it start a 60-second countdown and request an SMS code
 * through the SMS SDK. On submit, the form is validated and the code is checked by the SDK, whose
 * result arrives asynchronously in eventHandler. A successful check leads to either
 * register-then-login or register-and-bind; both end by storing the user, broadcasting the login
 * and finishing this screen. The fields currentPhone, currentSendTime and isCodeSuccess carry the
 * code state between these steps.
 */
package com.briravio.xzApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.LoginMsgEvent;
import com.briravio.common.utils.MyCountDownTimer;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.GetUserInfoUtil;
import com.briravio.xzApp.util.NewMediaApi;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Views are injected by ButterKnife. The same layout serves plain sign-up and, when PARAM1 is
 * true, sign-up that binds a third-party account.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_phone)
    EditText mEtMobile;
    @BindView(R.id.et_captcha)
    EditText mEtCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView mTvGetCaptcha;
    /**
     * Countdown shown on the get-code button. A new one is created on each successful code request
     * and cancelled in onDestroy.
     */
    private MyCountDownTimer mc;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_verify_password)
    EditText mEtVerifyPassword;
    @BindView(R.id.et_nike_name)
    EditText mEtNikeName;
    @BindView(R.id.btn_register)
    TextView tvRegister;
    @BindView(R.id.tv_to_bind)
    TextView tvToBind;
    //短信监听
    EventHandler eventHandler;
    /**
     * Phone number captured at the last get-code tap. It is assigned before validation, so an
     * invalid entry still replaces it.
     */
    private String currentPhone;
    /**
     * Becomes true only after the SDK confirms the code. It is reset whenever a new code is
     * requested, a code is resubmitted, or the code expires.
     */
    private boolean isCodeSuccess = false;
    /**
     * Epoch milliseconds at which the last code request was issued. A value of 0 means no code has
     * been sent, and the value is used for the five-minute expiry.
     */
    private long currentSendTime = 0l;

    /**
     * Read from PARAM1. When true, checkRegister calls registerAndBind instead of requestRegister.
     */
    private boolean isBindToRegister = false;
    /**
     * Request code for BindActivity. A RESULT_OK with this code in onActivityResult closes this
     * screen.
     */
    private final int QUEST_CODE = 153;

    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    /**
     * These four third-party values come from extras PARAM2 to PARAM5 and are only sent in
     * registerAndBind.
     */
    private String openId;
    private String thirdTypeName;
    private String thirdTypeHead;
    private String loginType;
    /**
     * Set when the bind screen is opened and cleared again in onResume. While it is true, a
     * successful code check does not start registration.
     */
    private boolean isOpenBindActivity = false;
    /**
     * Privacy-agreement checkbox state. It starts checked and is flipped by the iv_flag icon.
     */
    private boolean isAgree = true;

    @Override
    protected void initView() {
        super.initView();
        isBindToRegister = getIntent().getBooleanExtra("PARAM1", false);
        openId = getIntent().getStringExtra("PARAM2");
        thirdTypeName = getIntent().getStringExtra("PARAM3");
        thirdTypeHead = getIntent().getStringExtra("PARAM4");
        loginType = getIntent().getStringExtra("PARAM5");
        // In bind mode the nickname field is hidden, because the alias sent comes from the
        // third-party name.
        if (isBindToRegister) {
            mEtNikeName.setVisibility(View.GONE);
            tvRegister.setText("注册并绑定");
            tvToBind.setVisibility(View.VISIBLE);
        }
        mTopBar.setTitle("").setLeftImage(R.mipmap.cm_ic_arrow_back)
                .hideSpace().setBgIvVisible(false).addStatusBarHeight().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        SMSSDK.setAskPermisionOnReadContact(true);
        // eventHandler is created in the instance initializer at the bottom of the class, which
        // runs during construction, so it is already non-null here. It is unregistered in
        // onDestroy.
        SMSSDK.registerEventHandler(eventHandler);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.tv_get_captcha, R.id.btn_register, R.id.tv_to_bind, R.id.iv_flag,R.id.tv_ysxy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_captcha:
                toGetCaptcha();
                break;
            // The checks run in order and the first failure shows a toast and stops. Only phone
            // and captcha are passed on, because checkRegister rereads the other fields later.
            case R.id.btn_register:
                String phone = mEtMobile.getText().toString().trim();
                String captcha = mEtCaptcha.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                String verifyPassword = mEtVerifyPassword.getText().toString().trim();
                String nickName = mEtNikeName.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(phone)) {
                    ToastUtils.showToast("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.showToast("输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("请设置密码");
                    return;
                }
                if (!StringUtils.checkPasswordSecurity(password)) {
                    ToastUtils.showToast("密码设置不符合");
                    return;
                }
                if (TextUtils.isEmpty(verifyPassword)) {
                    ToastUtils.showToast("请确认密码");
                    return;
                }
                if (!password.equals(verifyPassword)) {
                    ToastUtils.showToast("两次输入密码不一致");
                    return;
                }
                // A nickname is required only while its field is visible, that is, outside bind
                // mode.
                if (TextUtils.isEmpty(nickName) && mEtNikeName.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast("请输入昵称");
                    return;
                }
                // Names longer than 10 characters are rejected, so an 11-character name fails and
                // a 10-character name passes.
                if (nickName.length() > 10) {
                    ToastUtils.showToast("昵称设置不符合，请设置10位以内");
                    return;
                }
                if (!isAgree) {
                    ToastUtils.showToast("请先阅读隐私协议并点击同意");
                    return;
                }
                toRegister(phone, captcha);
                break;
            case R.id.tv_to_bind:
                // The flag is set before launching, so that a code confirmation arriving while the
                // bind screen is open does not trigger registration here.
                isOpenBindActivity = true;
                BindActivity.actionStart(mContext, openId, thirdTypeName, thirdTypeHead, loginType, QUEST_CODE);
                break;
            case R.id.iv_flag:
                // The icon is chosen from the value before the flip: if isAgree is true the icon
                // becomes unselected, and then isAgree becomes false.
                ivFlag.setImageResource(isAgree ? R.mipmap.icon_unselected : R.mipmap.icon_selected);
                isAgree = !isAgree;
                break;
            case R.id.tv_ysxy:
                JSONObject params=new JSONObject();
                params.put("url","http://files.example/yisi/yisi.html");
                params.put("title","隐私协议");
                NewsWebDetailActivity.actionStart(mContext,params.toJSONString());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen re-enables automatic registration after code verification.
        isOpenBindActivity = false;
    }

    /**
     * Decides whether to verify the code again or register directly. For example, if the code was
     * sent at t and submit is pressed at t+6 min, the elapsed 360000 ms exceeds 300000 ms, so the
     * code is treated as expired and nothing is sent.
     */
    private void toRegister(String phone, String captcha) {
        if (StringUtils.isEmpty(currentPhone)) {
            ToastUtils.showToast("请先获取验证码");
        } else {
            // The phone was edited after the code request, so the stored verification state does
            // not apply and the code is submitted for the new number.
            if (!currentPhone.equals(phone)) {
                //跟获取验证码时的手机号不相等，直接提交校验
                sendCodeVerlidate(phone, captcha);
            } else {
                if(currentSendTime==0){
                    //没有发送验证码
                    ToastUtils.showToast("请先获取验证码");
                    return;
                }
                // The expiry window is five minutes, which is 300000 ms, measured from
                // currentSendTime.
                if (System.currentTimeMillis() - currentSendTime > 5 * 60 * 1000) {
                    //验证过期
                    mEtCaptcha.setText("");
                    isCodeSuccess = false;
                    ToastUtils.showToast("验证码已过期，请重新获取验证码");
                } else {
                    // A code already confirmed for this phone within the window skips a second SDK
                    // round-trip.
                    if (isCodeSuccess) {
                        //已经校验成功的
                        checkRegister();
                    } else {
                        sendCodeVerlidate(phone, captcha);
                    }
                }

            }
        }
    }

    /**
     * The verdict does not come back here but in eventHandler as EVENT_SUBMIT_VERIFICATION_CODE,
     * and registration continues from there. "86" is the country code passed to the SDK.
     */
    private void sendCodeVerlidate(String phone, String captcha) {
        //未校验成功的
        isCodeSuccess = false;
        SMSSDK.submitVerificationCode("86", phone, captcha);
    }

    /**
     * The code request happens in two stages: validate the input here, then let the server check
     * in toJudge decide whether to actually send the SMS.
     */
    private void toGetCaptcha() {
        isCodeSuccess = false;
        String phone = mEtMobile.getText().toString().trim();
        currentPhone = phone;
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.showToast("手机号格式不正确");
            return;
        }
        toJudge(phone);
    }

    /**
     * Posts type "0" and the phone to the server check. A data.normal value of true means the
     * number is already registered, so no code is sent.
     */
    protected void toJudge(final String mobile) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "0");
        paramsMap.put("phone", mobile);
        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/usercenter/member/app/check/v2/phone", paramsMap).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                if (data.getJSONObject("data").getBooleanValue("normal")) {
                    ToastUtils.showToast("手机号已经注册");
                } else {
                    // The countdown and send time are set before the SDK call, so currentSendTime
                    // is non-zero even if the SDK later reports a send failure.
                    onGetVerificationCode();
                    currentSendTime = System.currentTimeMillis();
                    SMSSDK.getVerificationCode("86", mobile);
                }
            }

            protected void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks on the captcha TextView, which is disabled here. This
     * method does not re-enable it.
     */
    public void onGetVerificationCode() {
        //启动倒计时
        mc = new MyCountDownTimer(60000, 1000, mTvGetCaptcha);
        mc.start();
        mTvGetCaptcha.setEnabled(false);
    }

    /**
     * Reads the current field values rather than those checked in onClick, then picks the path
     * from isBindToRegister.
     */
    private void checkRegister() {
        String phone = mEtMobile.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String verifyPassword = mEtVerifyPassword.getText().toString().trim();
        String nickName = mEtNikeName.getText().toString().trim();
        if (isBindToRegister) {
            registerAndBind(phone, password, verifyPassword, nickName);
        } else {
            requestRegister(phone, password, verifyPassword, nickName);
        }

    }

    /**
     * Sends phone, password, nickname as alias, and the constants groupId 2 and type 0 as a JSON
     * body. verifyPassword is accepted but not sent. On success the flow logs in through
     * registerSuccess.
     */
    protected void requestRegister(String phone, String password, String verifyPassword, String nickName) {
        showLoadingDialog();
        JSONObject paramsMap = new JSONObject();
        paramsMap.put("phoneNumber", phone);
        paramsMap.put("password", password);
        paramsMap.put("groupId", 2);
        paramsMap.put("type", 0);
        paramsMap.put("alias", nickName);
        RetrofitApi.getService(NewMediaApi.class).register("http://203.0.113.10:10010/api/usercenter/member/app/regist", paramsMap).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                dismissLoadingDialog();
                registerSuccess();
            }

            protected void onFail(String msg) {
                dismissLoadingDialog();
                super.onFail(msg);
            }
        });
    }

    /**
     * openId and loginType go in the first map, and the account fields go in the JSON body. The
     * alias and avatar come from the third-party profile, not from the hidden nickname field.
     */
    protected void registerAndBind(String phone, String password, String verifyPassword, String nickName) {

        showLoadingDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("openId", openId);
        paramsMap.put("loginType", loginType);
        JSONObject paramsMap2 = new JSONObject();
        paramsMap2.put("phoneNumber", phone);
        paramsMap2.put("password", password);
        paramsMap2.put("groupId", 2);
        paramsMap2.put("type", 0);
        paramsMap2.put("alias", thirdTypeName);
        paramsMap2.put("avatar", thirdTypeHead);
        RetrofitApi.getService(NewMediaApi.class).bindPhone("http://203.0.113.10:10010/api/usercenter/memberLogin/addOpenIdNo", paramsMap, paramsMap2).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                dismissLoadingDialog();
                //保存用户信息
                VIPInfo vipInfo = JSON.parseObject(data.getString("data"), VIPInfo.class);
                // The server response is overwritten with the third-party name and avatar before
                // it is saved under "user_info".
                vipInfo.setAlias(thirdTypeName);
                vipInfo.setAvatar(thirdTypeHead);
                SpUtils.put("user_info", vipInfo);
                GetUserInfoUtil.getUserInfo(vipInfo.getMemberId());
                SpUtils.put("is_login", true);
                LiveDataBus.get().with("user_logined").postValue(true);
                LiveDataBus.get().with("show_user_info").postValue(true);
                EventBus.getDefault().post(new LoginMsgEvent(0));
                // The login screen is kept in a static field. It is finished and the field cleared
                // so that the whole sign-in stack closes together with this screen.
                if (LoginActivity.mInstance != null) {
                    LoginActivity.mInstance.finish();
                    LoginActivity.mInstance = null;
                }
                RegisterActivity.this.finish();
            }

            protected void onFail(String msg) {
                dismissLoadingDialog();
                super.onFail(msg);
            }
        });
    }

    /**
     * Saves the phone for later logins, stores an empty "password" value, and then logs in with
     * the password still held in the field.
     */
    private void registerSuccess() {
        String phoneNo = mEtMobile.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        SpUtils.put("user_phone", phoneNo);
        SpUtils.put("password", "");
        login(phoneNo, password);
    }

    private void login(final String phoneNo, final String password) {
        showLoadingDialog();
        Map paramsMap = new HashMap();
        paramsMap.put("status", "0");
        paramsMap.put("username", phoneNo);
        // The password is sent as Base64, without line breaks, of "<current millis>-<password>".
        // For example, at time 1000 the password abc becomes the encoding of "1000-abc".
        String base64Password = Base64.encodeToString((System.currentTimeMillis() + "-" + password).getBytes(), Base64.NO_WRAP);
        paramsMap.put("password", base64Password);
        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/usercenter/member/app/login", paramsMap).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                dismissLoadingDialog();
                ToastUtils.showToast("注册成功");
                //保存用户信息
                VIPInfo vipInfo = JSON.parseObject(data.getString("data"), VIPInfo.class);
                SpUtils.put("user_info", vipInfo);
                GetUserInfoUtil.getUserInfo(vipInfo.getMemberId());
                SpUtils.put("is_login", true);
                LiveDataBus.get().with("user_logined").postValue(true);
                LiveDataBus.get().with("show_user_info").postValue(true);
                EventBus.getDefault().post(new LoginMsgEvent(0));
                if (LoginActivity.mInstance != null) {
                    LoginActivity.mInstance.finish();
                    LoginActivity.mInstance = null;
                }
                RegisterActivity.this.finish();
            }

            protected void onFail(String msg) {
                dismissLoadingDialog();
                super.onFail(msg);
            }
        });
    }

    /**
     * BindActivity returning RESULT_OK for QUEST_CODE means the account was bound there, so this
     * screen closes too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Cancelling the timer stops ticks from reaching a destroyed view. Unregistering balances the
     * registerEventHandler call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    {
        // SDK results are forwarded to the main thread with runOnUiThread before toasts are shown
        // or views are touched.
        eventHandler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A get-code result only produces a toast. The send time was already
                        // recorded in toJudge.
                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                ToastUtils.showToast("验证码已发送，请注意查收!");
                            } else {
                                ((Throwable) data).printStackTrace();
                                ToastUtils.showToast("验证码发送失败！");
                            }
                        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            // On a confirmed code, registration continues automatically unless the
                            // bind screen is open. A rejected code clears the captcha field so
                            // that it can be typed again.
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                if (!isOpenBindActivity) {
                                    isCodeSuccess = true;
                                    checkRegister();
                                }
                            } else {
                                mEtCaptcha.setText("");
                                ToastUtils.showToast("验证码错误请重新输入！");
                                ((Throwable) data).printStackTrace();
                            }
                        }
                    }
                });
            }

        };
    }
}
