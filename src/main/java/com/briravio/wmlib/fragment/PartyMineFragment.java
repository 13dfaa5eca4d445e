/*
 * Shows the member page: avatar, alias, credit and service hours, order badge counts, and links to
 * profile, password, points, hours and order screens, with a login prompt instead when no member
 * is logged in. Most links read the login state at click time and send guests to
 * PartyLoginActivity. Network work goes through MinePresenter: the fragment calls getUserinfo,
 * getOrderNum or sign, and the presenter replies through the IMineView callbacks below. Those
 * callbacks save the member, close dialogs and refresh controls, then redraw through
 * resetUserInfo. initView and those callbacks use the bound view fields directly.
 */
package com.briravio.wmlib.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.Iview.IMineView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.MyOrderListActivity;
import com.briravio.wmlib.activity.PartyAboutUsActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.PartyPersonInfoActivity;
import com.briravio.wmlib.activity.PartyRegisterActivity;
import com.briravio.wmlib.activity.PartyUpdatePwdActivity;
import com.briravio.wmlib.activity.PointsRecordActivity;
import com.briravio.wmlib.activity.TimeDetailActivity;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.presenter.MinePresenter;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SPutil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * "我的"界面
 */
public class PartyMineFragment extends BaseFragment<MinePresenter> implements IMineView {

    /**
     * Hidden in the guest branch of resetUserInfo; no code in this class sets it visible.
     */
    @BindView(R2.id.ll_activity_notice)
    LinearLayout llNotice;
    @BindView(R2.id.iv_qrcode)
    ImageView ivShare;
    @BindView(R2.id.iv_head)
    RCImageView ivHead;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_leave_points)
    TextView tvLeavePoints;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;
    @BindView(R2.id.ll_user)
    LinearLayout llUser;
    @BindView(R2.id.ll_points)
    LinearLayout llPoints;
    @BindView(R2.id.icon)
    ImageView icon;
    @BindView(R2.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R2.id.ll_et_pwd)
    LinearLayout llEtPwd;
    @BindView(R2.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R2.id.ll_view_record)
    LinearLayout llViewRecord;
    @BindView(R2.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R2.id.tv_mine_points)
    TextView tvMinePoints;
    @BindView(R2.id.rl_to_view)
    RelativeLayout rlToView;
    @BindView(R2.id.ll_version)
    LinearLayout llVersion;
    @BindView(R2.id.tv_version)
    TextView tvVersion;
    @BindView(R2.id.ll_manage_address)
    LinearLayout llManageAddress;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R2.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R2.id.rl_to_covert)
    RelativeLayout rlToCovert;
    @BindView(R2.id.rl_to_get)
    RelativeLayout rlToGet;
    /**
     * Badge for the unpaid order count (noPay); hidden for guests and whenever the count is 0.
     */
    @BindView(R2.id.tv_to_covert_num)
    TextView tvToCovertNo;
    /**
     * Badge for the count read from noShipping; it follows the same rules as tvToCovertNo.
     */
    @BindView(R2.id.tv_to_get_num)
    TextView tvToGetNo;
    @BindView(R2.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R2.id.rl_update_pwd)
    RelativeLayout rlUpdate;
    @BindView(R2.id.tv_mine_time)
    TextView tvMineTime;
    @BindView(R2.id.rl_to_time)
    RelativeLayout rlToTime;

    /**
     * Set true by signSuccess and by a signcheck of 0 in checkSignSuccess; set false by
     * checkSignFail or any other signcheck value.
     */
    private boolean isSigned = false;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_party_mine;
    }

    /**
     * Nothing is loaded here; member and order data are fetched in onResume and on
     * pull-to-refresh.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // INVISIBLE hides the row but keeps its layout space, unlike GONE.
        rlAbout.setVisibility(View.INVISIBLE);
        resetUserInfo();
        initEvent();
    }

    /**
     * Redraws the header from the locally stored member only, with no network call. It runs at
     * start, on every resume, after a fetched member is saved and after toLogin, so each branch
     * sets every view it owns for that state.
     */
    private void resetUserInfo() {
        if (PartyUserUtil.isMemberLogin()) {
            // With an empty avatar the default head is set directly; otherwise the URL is passed
            // to GlideUtil together with the default resource.
            if(!StringUtils.isEmpty(PartyUserUtil.getMember().getAvatar())){
                GlideUtil.load(mActivity,R.mipmap.wm_icon_default_head,PartyUserUtil.getMember().getAvatar(),ivHead);
            }else {
                ivHead.setImageResource(R.mipmap.wm_icon_default_head);
            }
            icon.setVisibility(View.VISIBLE);
            ivSign.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.wm_icon_vip1);
            tvToRegister.setVisibility(View.GONE);
            tvUserName.setText(PartyUserUtil.getMember().getAlias());
            tvLeavePoints.setVisibility(View.GONE);
            tvMinePoints.setText(PartyUserUtil.getMember().getCredit()+"");
            // Server time is formatted by StringUtils.getTimeString and then given an hours
            // suffix.
            tvMineTime.setText(StringUtils.getTimeString(PartyUserUtil.getMember().getServerTime())+"小时");
        } else {
            icon.setVisibility(View.GONE);
            ivSign.setVisibility(View.GONE);
            tvToRegister.setVisibility(View.VISIBLE);
            ivHead.setImageResource(R.mipmap.wm_icon_default_head);
            tvUserName.setText("点击登录");
            tvLeavePoints.setText("登录后您可享受更多特权");
            tvMinePoints.setText("");
            tvMineTime.setText("");
            // The guest branch hides the order badges so counts left from the previous member do
            // not stay on screen after toLogin.
            llNotice.setVisibility(View.GONE);
            tvToCovertNo.setVisibility(View.GONE);
            tvToGetNo.setVisibility(View.GONE);
        }
    }

    private void checkSignStatus() {
        // The answer arrives in checkSignSuccess or checkSignFail.
        mPresenter.checkSignStatus();
    }

    private void initEvent() {
        // For a member, two requests start, and only getUserInfoSuccess or getUserInfoFail ends
        // the refresh animation. The order-count reply never ends it. Guests end it at once, or
        // the spinner would keep running.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PartyUserUtil.isMemberLogin()) {
                    mPresenter.getUserinfo();
                    mPresenter.getOrderNum(PartyUserUtil.getMember().getMemberId());
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // As in most handlers below, login is checked at click time, so a login made on another
        // screen takes effect without rebinding listeners.
        llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isMemberLogin()) {
                    ActivityUtils.startActivity(mActivity, PartyPersonInfoActivity.class);
                } else {
                    ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
                }
            }
        });
        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mActivity, PartyAboutUsActivity.class);
            }
        });
        llEtPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isMemberLogin()) {
                    ActivityUtils.startActivity(mActivity, PartyUpdatePwdActivity.class);
                } else {
                    ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
                }
            }
        });
        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llViewRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ivSign is visible only for members, but the click still checks login because the
                // state can change while the view is on screen.
                if (PartyUserUtil.isMemberLogin()) {
                    signQuest();
                } else {
                    mActivity.startActivity(new Intent(mActivity, PartyLoginActivity.class));
                }

            }
        });
        tvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyRegisterActivity.actionStar(mActivity);
            }
        });
        rlToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isMemberLogin()) {
                    PointsRecordActivity.actionStar(mActivity);
                } else {
                    ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
                }
            }
        });
        rlToTime.setOnClickListener(view -> {
            if (PartyUserUtil.isMemberLogin()) {
                // The string passed here is the title handed to TimeDetailActivity.
                TimeDetailActivity.actionStart(mActivity, "志愿时长");
            } else {
                ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
            }
        });
        llManageAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isMemberLogin()) {
                    ActivityUtils.startActivity(mActivity, MyOrderListActivity.class);
                } else {
                    ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
                }
            }
        });
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isMemberLogin()) {
                    // The index passed to MyOrderListActivity is 0 for this row, 1 for rlToCovert
                    // and 2 for rlToGet. The last two rows carry the noPay and noShipping badges.
                    MyOrderListActivity.actionStar(mActivity, 0);
                } else {
                    ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
                }
            }
        });
        rlToCovert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isMemberLogin()) {
                    MyOrderListActivity.actionStar(mActivity, 1);
                } else {
                    ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
                }
            }
        });
        rlToGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isMemberLogin()) {
                    MyOrderListActivity.actionStar(mActivity, 2);
                } else {
                    ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
                }
            }
        });
        rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mActivity, PartyAboutUsActivity.class);
            }
        });
        rlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same login split as llEtPwd, written as a single ternary that
                // picks the target class.
                ActivityUtils.startActivity(mActivity, PartyUserUtil.isMemberLogin() ? PartyUpdatePwdActivity.class : PartyLoginActivity.class);
            }
        });
    }

    /**
     * Disabling ivSign blocks repeat taps while the request is pending. signSuccess and signFail
     * both re-enable it through resetSign, and both close the loading dialog opened here.
     */
    private void signQuest() {
        if (PartyUserUtil.getMember() != null) {
            ivSign.setEnabled(false);
            showLoadingDialog("");
            mPresenter.sign(PartyUserUtil.getMember().getMemberId());
        } else {
            startActivity(new Intent(mActivity, PartyLoginActivity.class));
        }
    }


    /**
     * Shows the sign-success dialog, whose iv_close button dismisses it; it is shown through
     * getFragmentManager.
     */
    private void showSignResult() {
        NiceDialog.init()
                .setLayoutId(R.layout.wm_sign_success_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog mDialog) {
                        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.wm_dialog_animation_share)
                .show(getFragmentManager());
    }


    /**
     * Index 0 to 3 picks the SHARE_MEDIA target in case order, and any other index shares nothing.
     * The same image is used as its own thumbnail.
     */
    private void shareTo(int index) {
        UMImage umImage = new UMImage(mActivity, R.mipmap.wm_bg_share_qrcode);
        umImage.setTitle("今日宣州");
        umImage.setThumb(umImage);
        umImage.setDescription("关注今日宣州APP,了解宣州新时代文明!");
        switch (index) {
            case 0:
                new ShareAction(mActivity)
                        .withText("今日宣州")
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .share();
                break;
            case 1:
                new ShareAction(mActivity)
                        .withText("今日宣州")
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .share();
                break;
            case 2:
                new ShareAction(mActivity)
                        .withText("今日宣州")
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .share();
                break;
            case 3:
                new ShareAction(mActivity)
                        .withText("今日宣州")
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .share();
                break;
        }
    }

    private void resetSign() {
        // The null check covers replies that arrive after unbind has cleared ivSign.
        if (ivSign != null) {
            ivSign.setEnabled(true);
        }
    }

    /**
     * The dialog opened here is closed by getUserInfoSuccess or getUserInfoFail.
     */
    private void requestLUserInfo() {
        showLoadingDialog("");
        mPresenter.getUserinfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from stored data at once, so a login or logout made on another screen shows up
        // when the user returns. A fresh fetch from the server follows only when the fragment is
        // user-visible and a member is logged in.
        resetUserInfo();
        if (getUserVisibleHint()) {
            if (PartyUserUtil.isMemberLogin()) {
                requestLUserInfo();
                mPresenter.getOrderNum(PartyUserUtil.getMember().getMemberId());
            }
        }
    }

    /**
     * A null json or a parse failure leaves isSigned unchanged. getIntValue returns 0 for a
     * missing key, so {} sets isSigned true, while {"signcheck":1} sets it false.
     */
    @Override
    public void checkSignSuccess(String json) {
        if (json != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject.getIntValue("signcheck") == 0) {
                    isSigned = true;
                } else {
                    isSigned = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkSignFail() {
        isSigned = false;
    }

    @Override
    public void signSuccess() {
        // The sign loading dialog is closed first, because requestLUserInfo then opens a new one
        // for the member refetch. The result dialog shows over it.
        dissMissDialog();
        resetSign();
        isSigned = true;
        requestLUserInfo();
        showSignResult();
    }

    @Override
    public void signFail() {
        dissMissDialog();
        resetSign();
    }

    @Override
    public void getUserInfoSuccess(MemberInfo memberInfo) {
        // Both the loading dialog and the pull-to-refresh end here, whichever one started the
        // request.
        dissMissDialog();
        refreshLayout.finishRefresh();
        // The member is saved before the redraw, because resetUserInfo reads through
        // PartyUserUtil, not from this argument.
        SPutil.getInstance().saveMember(memberInfo);
        resetUserInfo();
    }

    @Override
    public void getUserInfoFail() {
        dissMissDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void toLogin() {
        // Clearing the stored user makes isMemberLogin false, so the redraw takes the guest branch
        // and hides the badges.
        PartyUserUtil.clearUser();
        resetUserInfo();
    }

    @Override
    public void getOrderNumSuccess(String body) {
        // Reads noPay and noShipping from the data object; a missing key reads as 0. For example,
        // noPay 3 and noShipping 0 show a "3" badge on rlToCovert and hide the badge on rlToGet.
        JSONObject data = JSON.parseObject(body).getJSONObject("data");
        int toCovert = data.getIntValue("noPay");
        int toGet = data.getIntValue("noShipping");
        tvToCovertNo.setText(toCovert + "");
        tvToGetNo.setText(toGet + "");
        tvToCovertNo.setVisibility(toCovert > 0 ? View.VISIBLE : View.GONE);
        tvToGetNo.setVisibility(toGet > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getOrderNumFail() {

    }

    @Override
    public void onDestroy() {
        // Releases the share API for this activity before the base class tears down.
        UMShareAPI.get(mActivity).release();
        super.onDestroy();
    }
}
