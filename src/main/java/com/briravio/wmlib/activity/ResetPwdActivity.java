/*
 * Screen that lets a user set a new password for a phone number passed in the launching intent.
 * Tapping submit checks that the first field is non-empty, passes the password-strength check and
 * matches the second field, stopping with a toast at the first rule that fails. A valid entry
 * shows a loading dialog and hands a JSON body to the presenter, which calls back resetPwdSuccess
 * or resetPwdFail. Both callbacks close the dialog; success also stores the phone, blanks the
 * saved password and closes the screen.
 */
package com.briravio.wmlib.activity;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.IResetPwdView;
import com.briravio.wmlib.presenter.ResetPwdPresenter;
import com.briravio.wmlib.util.Config;
import com.briravio.wmlib.util.SPutil;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter> implements IResetPwdView {

    @BindView(R2.id.ed_pwd1_forgot2)
    EditText ed_code1;
    @BindView(R2.id.ed_pwd2_forgot2)
    EditText ed_code2;
    @BindView(R2.id.submit_forgot2)
    TextView tv_next_forgot2;
    /**
     * Phone number from the intent extra; it stays null when the intent has no extras, and is then
     * sent as the username.
     */
    private String Phone_num;

    @Override
    protected int getContentViewId() {
        return R.layout.wm_party_activity_reset_pwd;
    }

    @Override
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            Phone_num = getIntent().getStringExtra("Phone_num");
        }
        setTitleTxt("重设密码");
        tv_next_forgot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ed1 = ed_code1.getText().toString().trim();
                String ed2 = ed_code2.getText().toString().trim();
                if (StringUtils.isEmpty(ed1)) {
                    ToastUtils.showToast("请输入新密码");
                    return;
                } else if (!StringUtils.checkPasswordSecurity(ed1)) {
                    ToastUtils.showToast("密码设置不符合");
                    return;
                } else if (!TextUtils.equals(ed1, ed2)) {
                    ToastUtils.showToast("两次输入新密码不一致");
                    return;
                }
                requestforgot();
            }
        });
    }

    private void requestforgot() {
        showLoadingDialog("");
        JSONObject object = new JSONObject();
        object.put("username", Phone_num);
        // The body carries Base64, without line breaks, of the current epoch milliseconds, a dash,
        // then the untrimmed first field, e.g. 1700000000000-abc123.
        object.put("password", Base64.encodeToString((System.currentTimeMillis() + "-" + ed_code1.getText().toString()).getBytes(), Base64.NO_WRAP));
        object.put("type", "1");
        mPresenter.resetPwd(object);
    }

    @Override
    public void resetPwdSuccess(DataResponse dataResponse) {
        dissMissDialog();
        ToastUtils.showToast(dataResponse.getMessage());
        //存储登录信息
        SPutil.getInstance().setStringValue(Config.LOGIN_PHONE, Phone_num);
        // Blanking the saved password means the stored value no longer holds the old one.
        SPutil.getInstance().setStringValue(Config.LOGIN_PWD, "");
        finish();
    }

    @Override
    public void resetPwdFail() {
        dissMissDialog();
    }
}
