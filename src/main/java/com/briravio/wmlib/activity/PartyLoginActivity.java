/*
 * Validates a phone number and password and logs in through LoginPresenter, which reports back
 * through the ILoginView callbacks. A successful login stores the phone and member, then sends a
 * second request that binds the device's unique id and JPush registration id to that member. Only
 * when this second request succeeds does the screen post on the "login_flag" bus and close. If it
 * fails, the stored member is cleared. The loading dialog opened in toLogin stays up across both
 * requests until a callback ends the chain.
 */
package com.briravio.wmlib.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.briravio.common.utils.AppUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.ILoginView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.presenter.LoginPresenter;
import com.briravio.wmlib.util.Config;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SPutil;
import com.briravio.wmlib.util.SoftKeyboardUtils;

import java.util.HashMap;
import java.util.Map;

public class PartyLoginActivity extends BaseActivity<LoginPresenter>implements ILoginView{
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.ed_phone_login)
    EditText etPhone;
    @BindView(R2.id.ed_pwd_login)
    EditText etPwd;
    @BindView(R2.id.iv_login)
    ImageView ivLogin;
    @BindView(R2.id.tv_register_login)
    TextView tvToRegister;
    @BindView(R2.id.tv_forgotpwd_login)
    TextView tvToFindPWD;
        /**
         * Static handle to the latest initialised instance, assigned in initView and never cleared
         * here.
         */
        public static PartyLoginActivity mInstance;

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_party_login;
    }

    @Override
    protected void initView() {
        super.initView();
        mInstance = this;
        setToolBarVisible(false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so both fields are refilled from stored values each time the
        // screen returns and replace anything typed before leaving.
        String phone= SPutil.getInstance().getStringValue(Config.LOGIN_PHONE);
        String pwd=SPutil.getInstance().getStringValue(Config.LOGIN_PWD);
        etPhone.setText(phone);
        etPwd.setText(pwd);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLogin();
            }
        });
        tvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               PartyRegisterActivity.actionStar(PartyLoginActivity.this);
            }
        });
        tvToFindPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CodeVerlidateActivity.actionStart(PartyLoginActivity.this);

            }
        });
    }

    private  void toLogin(){
        // The checks run in order: phone present, then phone format, then password present. The
        // first failure shows its toast and no request is sent.
        if (!TextUtils.isEmpty(etPhone.getText().toString().trim())){
            if(StringUtils.isPhone(etPhone.getText().toString().trim())){
                if(!StringUtils.isEmpty(etPwd.getText().toString())){
                    // The dialog is not dismissed here; it is closed by loginFail or by one of the
                    // machine-code callbacks.
                    showLoadingDialog("");
                    mPresenter.login(etPhone.getText().toString().trim(),
                            etPwd.getText().toString().trim());
                }else {
                    ToastUtils.showToast("请输入密码");
                }
            }else {
                ToastUtils.showToast("手机号码格式不正确");
            }
        }else {
           ToastUtils.showToast("请输入手机号");
        }
    }
    @Override
    public void loginSuccess(MemberInfo member) {
        SoftKeyboardUtils.hideSoftKeyboard(this);
        SPutil.getInstance().setStringValue(Config.LOGIN_PHONE,etPhone.getText().toString());
        // The password is stored as an empty string, so onResume refills only the phone.
        SPutil.getInstance().setStringValue(Config.LOGIN_PWD, "");
        SPutil.getInstance().saveMember(member);
        // This runs after saveMember because updateMachineCode reads the member id through
        // PartyUserUtil.getMember().
        updateMachineCode();
    }

    @Override
    public void loginFail() {
        dissMissDialog();
    }
    @Override
    public void updateMachineCodeSuccess(String msg) {
       dissMissDialog();
        ToastUtils.showToast("登录成功");
        // Observers of "login_flag" are told about the completed login before this screen
        // finishes.
        LiveDataBus.get().with("login_flag").postValue(true);
        finish();
    }
    @Override
    public void updateMachineCodeFail() {
        dissMissDialog();
       // This clears the member saved in loginSuccess, so a failed device binding leaves no
       // logged-in member, while the stored phone remains.
       PartyUserUtil.clearMember();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return  new  LoginPresenter(this);
    }

    /**
     * Builds the device-binding request for the member just saved and hands it to the presenter.
     * The reply arrives in updateMachineCodeSuccess or updateMachineCodeFail.
     */
    private void updateMachineCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", PartyUserUtil.getMember().getMemberId());
        map.put("equipmentCode", AppUtils.getUniqueId(this));
        map.put("machineCode", JPushInterface.getRegistrationID(this));
        map.put("type", 1);
        mPresenter.updateMachineCode(map);
    }

}
