/*
 * Lets a logged-in party member change their password and then sends them back to log in. toUpdate
 * checks the three fields on the screen and, only if every check passes, sends the member id with
 * the old and new passwords through UpdatePwdPresenter. The presenter answers through
 * updatePwdSuccess or updatePwdFail, and each of them closes the loading dialog opened before the
 * request. On success the stored login password is blanked, "login_flag" is posted as false, the
 * stored member is dropped and PartyLoginActivity replaces this screen.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IUpdatePwdView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.presenter.UpdatePwdPresenter;
import com.briravio.wmlib.util.Config;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SPutil;

/**
 * 修改密码: the old password, the new one twice, sent to the member's profile; the member then logs
 * in again with the new one.
 */
public class PartyUpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements IUpdatePwdView {
    /**
     * These views are bound by ButterKnife from R2 ids, so they are null until the base activity
     * has bound the layout.
     */
    @BindView(R2.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R2.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R2.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_update_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("修改密码");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUpdate();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure, with one toast each. For example, a
     * new password "abc12345" confirmed as "abc1234" passes the first three checks and fails only
     * on the match. All three values are trimmed first, so surrounding spaces are never part of a
     * password.
     */
    private void toUpdate() {
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast("请输入原密码");
        } else if (StringUtils.isEmpty(newPwd)) {
            ToastUtils.showToast("请输入新密码");
        } else if (!StringUtils.checkPasswordSecurity(newPwd)) {
            ToastUtils.showToast("密码至少6位且包含数字、字母、字符其中的两种");
        } else if (!TextUtils.equals(newPwd, confirmPwd)) {
            ToastUtils.showToast("两次输入新密码不一致");
        } else {
            showLoadingDialog("");
            JSONObject params = new JSONObject();
            // The member id comes from the member PartyUserUtil holds, so this screen expects
            // someone to be logged in.
            params.put("memberId", PartyUserUtil.getMember().getMemberId());
            params.put("oldPass", oldPwd);
            params.put("newPass", newPwd);
            mPresenter.updatePwd(params);
        }
    }

    @Override
    public void updatePwdSuccess(DataResponse dataResponse) {
        dissMissDialog();
        ToastUtils.showToast("密码修改成功，请重新登录");
        // No password is kept for the login form; the new one is typed in again.
        SPutil.getInstance().setStringValue(Config.LOGIN_PWD, "");
        // Observers of the "login_flag" channel are told the member is no longer logged in.
        LiveDataBus.get().with("login_flag").postValue(false);
        toLogin();
    }

    @Override
    public void updatePwdFail() {
        // On failure only the dialog closes, so the typed fields stay as they were and can be
        // corrected and sent again.
        dissMissDialog();
    }

    /**
     * The stored member is dropped and the login screen opened in this one's place.
     */
    @Override
    public void toLogin() {
        // The member is cleared before the login screen starts, and finish() removes this screen
        // so pressing back from login does not return to it.
        PartyUserUtil.clearMember();
        startActivity(new Intent(mContext, PartyLoginActivity.class));
        finish();
    }
}
