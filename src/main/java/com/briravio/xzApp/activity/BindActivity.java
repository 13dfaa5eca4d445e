/*
 * Binds a phone number to a third-party login. Requesting a code first checks the number with the
 * server; only then does a 60-second countdown start and SMSSDK send the code. On submit, toBind
 * uses currentPhone, currentSendTime and isCodeSuccess to decide whether to verify through SMSSDK
 * or bind at once. A correct code arrives in eventHandler, which calls startBind; startBind posts
 * the openId and phone, stores the returned user, announces the login, and closes this screen and
 * any LoginActivity. The SMS handler is registered in initView and must be unregistered in
 * onDestroy.
 */
package com.briravio.xzApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.briravio.common.utils.ActivityUtils;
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
import com.briravio.xzApp.util.NewMediaApi;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 绑定手机号码页
 */
public class BindActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_phone)
    EditText mEtMobile;
    @BindView(R.id.et_captcha)
    EditText mEtCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView mTvGetCaptcha;
    /**
     * Drives the get-code text view's countdown. It is created only after the server accepts the
     * number, and onDestroy cancels it.
     */
    private MyCountDownTimer mc;
    private String openId;
    private String thirdTypeName;
    private String thirdTypeHead;
    private String loginType;

    /**
     * Becomes true only after SMSSDK reports a correct code. Every new code request, resubmission
     * or expiry resets it to false.
     */
    private boolean isCodeSuccess = false;
    /**
     * The number the last code request was made for. It is stored even when that request is then
     * rejected by validation.
     */
    private String currentPhone;
    /**
     * Milliseconds when a code was last requested, where 0 means never. It is set only after the
     * server check passes.
     */
    private long currentSendTime = 0;

    /**
     * Sends the four values as PARAM1 to PARAM4, which initView reads back in the same order. The
     * caller receives RESULT_OK through requestCode.
     */
    public static void actionStart(Context context, String openId, String thirdTypeName, String thirdTypeHead, String loginType, Integer requestCode) {
        Intent starter = new Intent(context, BindActivity.class);
        starter.putExtra("PARAM1", openId);
        starter.putExtra("PARAM2", thirdTypeName);
        starter.putExtra("PARAM3", thirdTypeHead);
        starter.putExtra("PARAM4", loginType);
        ActivityUtils.startActivityForResult(context, starter, requestCode);
    }

    @Override
    protected void initView() {
        super.initView();
        openId = getIntent().getStringExtra("PARAM1");
        thirdTypeName = getIntent().getStringExtra("PARAM2");
        thirdTypeHead = getIntent().getStringExtra("PARAM3");
        loginType = getIntent().getStringExtra("PARAM4");
        mTopBar.setTitle("").
                setLeftImage(R.mipmap.cm_ic_arrow_back)
                .hideSpace().setBgIvVisible(false).addStatusBarHeight()
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);

        // Must be paired with the unregisterEventHandler call in onDestroy.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @OnClick({R.id.btn_bind, R.id.tv_get_captcha})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_captcha:
                toGetCaptcha();
                break;
            case R.id.btn_bind:
                // Both fields are trimmed before toBind compares the phone with currentPhone.
                toBind(mEtMobile.getText().toString().trim(), mEtCaptcha.getText().toString().trim());
                break;
        }
    }

    /**
     * 绑定手机
     */
    private void toBind(String phone, String verifyCode) {
        //判断是否获取过验证码
        if (StringUtils.isEmpty(currentPhone)) {
            ToastUtils.showToast("请先获取验证码");
        } else if (!currentPhone.equals(phone)) {//获取验证码的手机号与提交的手机号是否一致
            // If the typed number differs from the one the code was requested for, the code is
            // still submitted for the typed number rather than rejected here.
            sendCodeVerlidate(phone, verifyCode);
        } else if (currentSendTime == 0) {
            ToastUtils.showToast("请先获取验证码");
        } else if (System.currentTimeMillis() - currentSendTime > 300000) {//有效时间为300s
            mEtCaptcha.setText("");
            isCodeSuccess = false;
            ToastUtils.showToast("验证码已过期，请重新获取验证码");
        } else if (isCodeSuccess) {
            startBind(phone);
        } else {
            sendCodeVerlidate(phone, verifyCode);
        }
    }

    /**
     * 验证验证码正确与否
     */
    private void sendCodeVerlidate(String phone, String verifyCode) {
        isCodeSuccess = false;
        // Uses country code 86. The result arrives later in eventHandler, so the flag stays false
        // until then.
        SMSSDK.submitVerificationCode("86", phone, verifyCode);
    }

    /**
     * 获取验证码
     */
    private void toGetCaptcha() {
        isCodeSuccess = false;
        // Stored before validation, so even an empty or malformed entry replaces the number that
        // toBind compares against.
        currentPhone = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(currentPhone)) {
            // Empty and malformed numbers stop here, before any server call.
            ToastUtils.showToast("请输入手机号");
            return;
        }

        if (!StringUtils.isPhone(currentPhone)) {
            ToastUtils.showToast("手机号格式不正确");
            return;
        }

        toJudge(currentPhone);
    }

    /**
     * 判断该手机号能否获取验证码
     */
    protected void toJudge(String mobile) {
        // Sends type "0" and the phone; the reply's data.normal decides whether a code may be
        // sent.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "0");
        map.put("phone", mobile);

        String url = "http://203.0.113.10:10010/api/usercenter/member/app/check/v2/phone";

        RetrofitApi.getService(NewMediaApi.class)
                .baseQuest(url, map)
                .enqueue(new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject o) {
                        if (o.getJSONObject("data").getBooleanValue("normal")) {
                            onGetVerificationCode();
                            // Stamped when the code is requested, before SMSSDK confirms sending,
                            // so the 300-second window in toBind counts from here.
                            currentSendTime = System.currentTimeMillis();
                            SMSSDK.getVerificationCode("86", mobile);
                        } else {
                            ToastUtils.showToast("没有该账号信息");
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        super.onFail(message);
                    }
                });
    }


    public void onGetVerificationCode() {
        // Counts 60000 ms in 1000 ms ticks on the get-code view. The view is disabled so a second
        // request cannot start during the countdown.
        mc = new MyCountDownTimer(60000, 1000, mTvGetCaptcha);
        mc.start();
        mTvGetCaptcha.setEnabled(false);
    }

    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, final Object data) {
            // The handling runs on the UI thread because it changes views, shows toasts and sets
            // isCodeSuccess.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            ToastUtils.showToast("验证码已发送，请注意查收!");
                        } else {
                            ((Throwable) data).printStackTrace();
                            ToastUtils.showToast("验证码发送失败！");
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // The flag lets a later submit of the same number bind without
                            // verifying again, and binding also starts right away using the phone
                            // field's current text.
                            isCodeSuccess = true;
                            startBind(mEtMobile.getText().toString());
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

    /**
     * 开始绑定
     */
    protected void startBind(String mobile) {
        // The dialog stays up until the call succeeds or fails; each branch dismisses it.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // openId and loginType go in the query map, while phoneNumber and type form the JSON body.
        map.put("openId", openId);
        map.put("loginType", loginType);

        JSONObject object = new JSONObject();
        object.put("phoneNumber", mobile);
        object.put("type", 0);

        String url = "http://203.0.113.10:10010/api/usercenter/memberLogin/addOpenId";

        RetrofitApi.getService(NewMediaApi.class)
                .bindPhone(url, map, object)
                .enqueue(new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                        dismissLoadingDialog();
                        // The data field is parsed as VIPInfo and saved under user_info with
                        // is_login set true. Two LiveDataBus keys and an EventBus LoginMsgEvent(0)
                        // then tell other screens that the user is logged in.
                        VIPInfo vipInfo = JSON.parseObject(jsonObject.getString("data"), VIPInfo.class);
                        SpUtils.put("user_info", vipInfo);
                        SpUtils.put("is_login", true);
                        LiveDataBus.get().with("user_logined").postValue(true);
                        LiveDataBus.get().with("show_user_info").postValue(true);
                        //发送登录传值
                        EventBus.getDefault().post(new LoginMsgEvent(0));
                        setResult(Activity.RESULT_OK);
                        // Finishes the LoginActivity held in its static field and clears that
                        // reference, so returning leaves neither screen open.
                        if (LoginActivity.mInstance != null) {
                            LoginActivity.mInstance.finish();
                            LoginActivity.mInstance = null;
                        }
                        finish();
                    }

                    @Override
                    protected void onFail(String message) {
                        dismissLoadingDialog();
                        super.onFail(message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it no longer updates the destroyed screen.
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

}
