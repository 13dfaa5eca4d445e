/*
 * Shows the member header of the personal centre and routes its menu taps. Login state is never
 * cached: showUserInfo and onClick each read "user_info" from SpUtils again. So the header is
 * redrawn after a resume, a "show_user_info" bus message or a LoginMsgEvent. The profile, password
 * and party-apply rows open their screen only when someone is logged in, and LoginActivity
 * otherwise, while settings and about open either way.
 */
package com.briravio.xzApp.fragment;

import android.view.View;
import android.widget.TextView;

import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.LoginMsgEvent;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.widget.CircleImageView;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.AboutActivity;
import com.briravio.xzApp.activity.LoginActivity;
import com.briravio.xzApp.activity.PMApplicationActivity;
import com.briravio.xzApp.activity.SettingActivity;
import com.briravio.xzApp.activity.UpdatePwdActivity;
import com.briravio.xzApp.activity.UserInfoActivity;
import com.briravio.xzApp.bean.VIPInfo;

/**
 * 个人中心：显示已登录的会员，未登录时点头像去登录；个人信息、修改密码、党员申请需先登录
 */
public class VIPFragment extends LazyLoadFragment implements View.OnClickListener {
    private CircleImageView mCivHead;
    private TextView mTvName;
    private TextView mTvPhone;

    @Override
    protected int setContentView() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ((TopBar) view.findViewById(R.id.top_bar)).setTitle("个人中心").hideSpace();
        mCivHead = view.findViewById(R.id.civ_head);
        mTvName = view.findViewById(R.id.tv_name);
        mTvPhone = view.findViewById(R.id.tv_phone);
        // Both the header and the info row open the same screen. Every id here needs a case in
        // onClick, or it falls to the default and opens AboutActivity.
        for (int id : new int[]{R.id.ll_user, R.id.tv_user_info, R.id.tv_update_pwd, R.id.tv_party_apply, R.id.tv_setting, R.id.tv_about}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Tied to this fragment's lifecycle, so the observer goes away with it. The posted value
        // is ignored and only triggers a fresh read.
        LiveDataBus.get().with("show_user_info").observe(this, value -> showUserInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads on every resume, so member data saved to preferences while another screen was
        // open shows up on return.
        showUserInfo();
    }

    @Override
    protected void refreshViews(Object obj) {
        if (obj instanceof LoginMsgEvent) {
            showUserInfo();
        }
    }

    private void showUserInfo() {
        // A null read means no member is stored, which this screen shows as logged out with the
        // default head.
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        if (vipInfo == null) {
            mCivHead.setImageResource(R.mipmap.cm_icon_default_head);
            mTvName.setText("点击登录");
            mTvPhone.setText("登录后享受更多服务");
        } else {
            new GlideImageLoader().displayImage(vipInfo.getAvatar(), R.mipmap.cm_icon_default_head, mCivHead);
            mTvName.setText(vipInfo.getAlias());
            mTvPhone.setText(vipInfo.getUsername());
        }
    }

    @Override
    public void onClick(View v) {
        // Read before the switch, even though settings and about ignore it.
        boolean isLogin = SpUtils.getBean("user_info", VIPInfo.class) != null;
        Class<?> target;
        switch (v.getId()) {
            case R.id.ll_user:
            case R.id.tv_user_info:
                target = UserInfoActivity.class;
                break;
            case R.id.tv_update_pwd:
                target = UpdatePwdActivity.class;
                break;
            case R.id.tv_party_apply:
                target = PMApplicationActivity.class;
                break;
            case R.id.tv_setting:
                ActivityUtils.startActivity(mContext, SettingActivity.class);
                return;
            default:
                ActivityUtils.startActivity(mContext, AboutActivity.class);
                return;
        }
        // For example, tapping tv_update_pwd with no stored member opens LoginActivity instead of
        // UpdatePwdActivity.
        ActivityUtils.startActivity(mContext, isLogin ? target : LoginActivity.class);
    }
}
