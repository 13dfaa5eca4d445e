/*
 * Lets a logged-in member change their password. Tapping the confirm button runs checkData, which
 * validates the three fields in order and shows the first failure as a toast. Only when all checks
 * pass does resetPassword send the old and new password with the member id from the stored
 * user_info record. On success it removes that record, posts a show_user_info event on LiveDataBus
 * and closes the screen.
 */
package com.briravio.xzApp.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.CleanableEditText;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UpdatePwdActivity extends BaseActivity {

    /**
     * These views are assigned by UpdatePwdActivity_ViewBinding and set back to null by its
     * unbind, so they are usable only between binding and unbinding.
     */
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_old_pwd)
    CleanableEditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    CleanableEditText mEtNewPwd;
    @BindView(R.id.et_password)
    CleanableEditText mEtPwd;


    /**
     * The layout's confirm button is routed here through the binding's debouncing listener.
     */
    @OnClick({R.id.btn_define})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_define) {
            checkData();
        }
    }

    /**
     * The order of checks decides which message appears: the new password's strength is tested
     * before the confirmation is compared, so a weak password is reported even when the two
     * entries differ.
     */
    private void checkData() {
        String oldPwd = mEtOldPwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast("请输入原登录密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast("请输入新密码");
        } else if (!StringUtils.checkPasswordSecurity(newPwd)) {
            ToastUtils.showToast("密码设置不符合");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请再次输入新密码");
        } else if (!TextUtils.equals(newPwd, pwd)) {
            ToastUtils.showToast("两次密码输入不一致");
        } else {
            resetPassword(oldPwd, newPwd, pwd);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        // The status bar is made translucent with light-mode icons, so the white top bar gets the
        // status bar height added to it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        mTopBar.setLeftImage(R.mipmap.cm_ic_arrow_back)
                .addStatusBarHeight()
                .setTitle("修改密码")
                .setTitleTxtColor(R.color.black)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Sends oldPass, newPass and memberId; pwd is not part of the request. The user_info record
     * must be present, because its member id is read without a null check.
     */
    protected void resetPassword(String oldPwd, String newPwd, String pwd) {
        showLoadingDialog("");
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        JSONObject object = new JSONObject();
        object.put("oldPass", oldPwd);
        object.put("newPass", newPwd);
        object.put("memberId", vipInfo.getMemberId());
        RetrofitApi.getService(NewMediaApi.class).updateVipInfo("http://203.0.113.10:10010/api/usercenter/member/app/updateInfo", object).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                ToastUtils.showToast("密码修改成功!");
                // The stored login is dropped so the user signs in again with the new password
                SpUtils.remove("user_info");
                // Observers of show_user_info learn that the login state changed; LiveData's
                // setValue must be called on the main thread.
                LiveDataBus.get().with("show_user_info").setValue(true);
                finish();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                // A failure leaves the stored login and this screen in place, so the user can try
                // again.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends a logout request with an empty user_id when no login is stored, and closes the screen
     * whether the request succeeds or fails.
     */
    private void logoutUserInfo() {
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        Map<String, Object> map = new HashMap<>();
        map.put("c", "logout");
        map.put("user_id", vipInfo != null ? vipInfo.getMemberId() : "");

        RetrofitApi.getService(NewMediaApi.class).baseQuest(map).enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // The event is posted only when the stored record was actually removed.
                if (SpUtils.remove("user_info")) {
                    LiveDataBus.get().with("show_user_info").setValue(true);
                }
                finish();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                finish();
            }
        });
    }
}
