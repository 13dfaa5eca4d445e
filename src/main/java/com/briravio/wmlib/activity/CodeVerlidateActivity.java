/*
 * Runs the phone check for password recovery: confirm with the server that the number is
 * registered, request an SMS code through SMSSDK, then submit the typed code. The get-code button
 * goes through toJudge and the presenter to isPhoneRegisteredSuccess, which starts the countdown
 * and requests the SMS; the confirm button submits the code. One EventHandler, registered in
 * initView and removed in onDestroy, reports both outcomes. A verified code opens ResetPwdActivity
 * with the phone saved at submit time and closes this screen.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IValidateView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.presenter.ValidateCodePresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeVerlidateActivity extends BaseActivity<ValidateCodePresenter> implements IValidateView {

    @BindView(R2.id.ed_phone_zhuce1)
    EditText ed_phone;
    @BindView(R2.id.ed_pwd_zhuce1)
    EditText ed_code;
    @BindView(R2.id.btn_getCode_zhuce1)
    Button btn_getCode;
    @BindView(R2.id.submit_zhuce1)
    TextView tv_confirm;
    /**
     * Each countDown call creates a new timer; it is null before the first code request, and the
     * handler checks that before cancelling.
     */
    private CountDownTimer timer;
    /**
     * Captured when the code is submitted, so ResetPwdActivity gets the number that was verified
     * even if the field is edited meanwhile.
     */
    private String submittedPhone;
    public static CodeVerlidateActivity mInstance;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CodeVerlidateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ValidateCodePresenter createPresenter() {
        return new ValidateCodePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_code_verlidate;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("忘记密码");
        verlidate();
    }

    //初始换短信
    private void verlidate() {
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * afterEvent may arrive off the main thread, so all view and toast work is posted with
     * runOnUiThread; SMSSDK events other than the two handled below are ignored.
     */
    private EventHandler handler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, final Object data) {
            CodeVerlidateActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            ToastUtils.showToast("验证成功");
                            // cancel suppresses onFinish, so clickCode is called directly to
                            // re-enable the button.
                            if (timer != null) {
                                timer.cancel();
                                clickCode();
                            }
                            Intent intent = new Intent(mContext, ResetPwdActivity.class);
                            intent.putExtra("Phone_num", submittedPhone);
                            startActivity(intent);
                            finish();
                        } else {
                            ((Throwable) data).printStackTrace();
                            // On failure, data is a Throwable whose message is parsed as JSON, and
                            // its detail text is shown when non-empty; a non-JSON message is only
                            // logged, so no toast appears.
                            Throwable throwable = (Throwable) data;
                            try {
                                JSONObject object = new JSONObject(throwable.getMessage());
                                String des = object.optString("detail");//错误描述
                                if (!TextUtils.isEmpty(des)) {
                                    ToastUtils.showToast(des);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            ToastUtils.showToast("验证码已发送");
                        } else {
                            ((Throwable) data).printStackTrace();
                            Throwable throwable = (Throwable) data;
                            try {
                                JSONObject object = new JSONObject(throwable.getMessage());
                                String des = object.optString("detail");//错误描述
                                if (!TextUtils.isEmpty(des)) {
                                    ToastUtils.showToast(des);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    };

    @Override
    protected void initEvent() {
        super.initEvent();
        btn_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid numbers never reach the presenter or SMSSDK.
                if (StringUtils.isPhone(ed_phone.getText().toString())) {
                    toJudge(ed_phone.getText().toString());
                } else
                    ToastUtils.showToast("手机号格式不正确");
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(ed_phone.getText().toString())) {
                    ToastUtils.showToast("请输入手机号码");
                } else if (StringUtils.isEmpty(ed_code.getText().toString())) {
                    ToastUtils.showToast("请输入验证码");
                } else {
                    submittedPhone = ed_phone.getText().toString();
                    // The "86" first argument matches the request in isPhoneRegisteredSuccess, so
                    // the code is checked against the same number it was sent to.
                    SMSSDK.submitVerificationCode("86", submittedPhone, ed_code.getText().toString());
                }
            }
        });
    }

    /**
     * Both presenter callbacks dismiss the loading dialog shown here.
     */
    protected void toJudge(String phone_num) {
        showLoadingDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("phone", phone_num);
        mPresenter.isPhoneRegistered(params);
    }

    /**
     * Sixty seconds with one tick per second; each tick keeps the button disabled and shows the
     * whole seconds left (for example, 42500 ms shows 42), and onFinish restores it through
     * clickCode.
     */
    private void countDown() {
        //验证码计时器
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view fields become null when the binding's unbind runs, and the timer can
                // still be ticking then.
                if (btn_getCode != null) {
                    btn_getCode.setEnabled(false);//将按钮变成不可点击
                    btn_getCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                    btn_getCode.setTextColor(Color.BLACK);
                    btn_getCode.setBackgroundResource(R.drawable.wm_bg_white_red);
                }
            }

            @Override
            public void onFinish() {
                clickCode();
            }
        };
        timer.start();
    }

    /**
     * Puts the button back to its initial enabled look; used both when the timer ends and after a
     * successful verification.
     */
    private void clickCode() {
        if (btn_getCode != null) {
            btn_getCode.setTextColor(Color.WHITE);
            btn_getCode.setEnabled(true);
            btn_getCode.setBackgroundResource(R.drawable.wm_bg_red_round);
            btn_getCode.setText("获取验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every SMSSDK handler is removed here, not only this activity's.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void isPhoneRegisteredSuccess(DataResponse data) {
        dissMissDialog();
        // data holds whether the phone is registered; only a registered number starts the
        // countdown and requests the SMS.
        if ((boolean) data.getData()) {
            countDown();
            SMSSDK.getVerificationCode("86", ed_phone.getText().toString().toString());
        } else {
            ToastUtils.showToast("手机号用户信息不存在");
        }
    }

    @Override
    public void isPhoneRegisteredFail() {
        // No timer starts, so the get-code button stays usable for another attempt.
        dissMissDialog();
    }
}
