/*
 * Loads in two steps through HDDetailPresenter. First getHdDetail fills the activity fields and
 * keeps the bean; only then does isSign ask for the member's signs, and its success shows the
 * content, the sign lines and the action button. hdDetailBean is shared by the two steps and the
 * action's listeners, so the sign callback relies on the detail having arrived first. onResume
 * starts this chain every time, the first time included, which is why initView only shows the
 * loading view.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.Iview.IHDDetailView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.HDDetailBean;
import com.briravio.wmlib.presenter.HDDetailPresenter;

/**
 * 活动详情 (activity detail) of the activity with the id in "param0", for the logged-in member: the
 * activity, then the member's sign info, which decides the one action offered. An activity with a
 * punch period offers 签到打卡, then 签退打卡, until its punch end time, and a missed-punch request
 * (补卡) for whichever is missing after it; one without offers the arrival punch (活动打卡) until it
 * ends. Both are loaded again on every resume, so a sign made on a screen opened from here shows.
 */
public class HDDetailActivity extends BaseActivity<HDDetailPresenter> implements IHDDetailView {
    private TextView tvTitle;
    private TextView tvTime;
    private View llPunchTime;
    private TextView tvPunchTime;
    private TextView tvPlace;
    private TextView tvContactPerson;
    private TextView tvPhone;
    private TextView tvContent;
    private TextView tvSignIn;
    private TextView tvSignOut;
    private TextView tvAction;

    private String activityId;
    /**
     * Set by each detail load and read by the sign callback and by showAction; it is null after a
     * load that returned no data.
     */
    private HDDetailBean hdDetailBean;

    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, HDDetailActivity.class);
        intent.putExtra("param0", id);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected HDDetailPresenter createPresenter() {
        return new HDDetailPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_hd_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("活动详情");
        activityId = getIntent().getStringExtra("param0");
        tvTitle = findViewById(R.id.tv_hd_title);
        tvTime = findViewById(R.id.tv_time);
        llPunchTime = findViewById(R.id.ll_punch_time);
        tvPunchTime = findViewById(R.id.tv_punch_time);
        tvPlace = findViewById(R.id.tv_place);
        tvContactPerson = findViewById(R.id.tv_contract_person);
        tvPhone = findViewById(R.id.tv_phone);
        tvContent = findViewById(R.id.tv_content);
        tvSignIn = findViewById(R.id.tv_sign_in);
        tvSignOut = findViewById(R.id.tv_sign_out);
        tvAction = findViewById(R.id.tv_action);
        bindLoadingView(R.id.ll_hd_detail);
        // No request is made here: onResume runs after creation and loads the data.
        mLoading.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.getHdDetail(activityId);
    }

    @Override
    public void getHdDetailSuccess(String s) {
        hdDetailBean = JSON.parseObject(JSON.parseObject(s).getString("data"), HDDetailBean.class);
        if (hdDetailBean == null) {
            mLoading.showEmpty();
            return;
        }
        tvTitle.setText(hdDetailBean.getActivityName());
        tvTime.setText(hdDetailBean.getStartTime() + "—" + hdDetailBean.getEndTime());
        // isPunch 1 marks an activity with a punch period; the punch time row shows only then,
        // though its text is always set.
        llPunchTime.setVisibility(hdDetailBean.getIsPunch() == 1 ? View.VISIBLE : View.GONE);
        tvPunchTime.setText(hdDetailBean.getPunchStartTime() + "—" + hdDetailBean.getPunchEndTime());
        tvPlace.setText(hdDetailBean.getPlace());
        tvContactPerson.setText(hdDetailBean.getContactPeopleName());
        tvPhone.setText(hdDetailBean.getContactPhone());
        tvContent.setText(hdDetailBean.getIntroduction());
        // The content view waits for this second request; a failure in either step shows the error
        // view, and retry starts again from the detail.
        mPresenter.isSign(activityId);
    }

    @Override
    public void getHdDetailFail() {
        mLoading.showError();
    }

    @Override
    public void getIsSignFlagSuccess(String s) {
        mLoading.showContent();
        JSONObject data = JSON.parseObject(s).getJSONObject("data");
        // A missing "data" object counts as neither signed in nor signed out.
        boolean signIn = data != null && data.getBooleanValue("signIn");
        boolean signDown = data != null && data.getBooleanValue("signDown");
        JSONArray signs = data == null ? null : data.getJSONArray("signs");
        // Sign entries with status 0 are the sign-in and status 1 the sign-out; an activity
        // without a punch period labels its single line 到场打卡 and hides the second.
        tvSignIn.setText(signText(signs, 0, hdDetailBean.getIsPunch() == 1 ? "签到" : "到场打卡"));
        tvSignOut.setVisibility(hdDetailBean.getIsPunch() == 1 ? View.VISIBLE : View.GONE);
        tvSignOut.setText(signText(signs, 1, "签退"));
        showAction(signIn, signDown);
    }

    @Override
    public void getIsSignFlagFail() {
        mLoading.showError();
    }

    /** "签到：time place", "签到：time 补卡" for a missed-punch request, or "签到：未打卡". */
    private String signText(JSONArray signs, int status, String name) {
        // The first entry with the wanted status wins. For example, {status 0, signTime t,
        // punchFlag 1, placeName p} gives 签到：t p, while punchFlag 0 gives 签到：t 补卡. Null signs, or
        // no match, gives 未打卡.
        if (signs != null) {
            for (int i = 0; i < signs.size(); i++) {
                JSONObject sign = signs.getJSONObject(i);
                if (sign.getIntValue("status") == status) {
                    return name + "：" + sign.getString("signTime") + " "
                            + (sign.getIntValue("punchFlag") == 0 ? "补卡" : sign.getString("placeName"));
                }
            }
        }
        return name + "：未打卡";
    }

    private void showAction(boolean signIn, boolean signDown) {
        // Cleared first, because every resume calls this again and a case that offers nothing must
        // not keep the previous button.
        tvAction.setVisibility(View.GONE);
        tvAction.setOnClickListener(null);
        // A final copy for the click listeners, which then open the screen with this load's bean.
        final HDDetailBean bean = hdDetailBean;
        if (bean.getIsPunch() == 1) {
            // With both signs in, nothing is offered and the button stays hidden.
            if (signIn && signDown) {
                return;
            }
            // 0 asks for the sign-in while it is missing, and 1 asks for the sign-out once the
            // sign-in exists.
            final int signType = signIn ? 1 : 0;
            // A live punch needs a status below 2 and the current time no later than the punch end
            // time as DateUtils converts it; if either fails, the button becomes the 补卡 request
            // for the same sign type.
            if (bean.getStatus() < 2 && System.currentTimeMillis() <= DateUtils.dateToTime(bean.getPunchEndTime())) {
                tvAction.setText(signType == 0 ? "签到打卡" : "签退打卡");
                tvAction.setBackgroundResource(R.drawable.wm_bg_red_round);
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SigninSignoutActivity.actionStart(mContext, bean, signType);
                    }
                });
            } else {
                tvAction.setText(signType == 0 ? "签到补卡" : "签退补卡");
                tvAction.setBackgroundResource(R.drawable.wm_bg_light_orange_round);
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BKActivity.actionStart(mContext, bean, signType);
                    }
                });
            }
            tvAction.setVisibility(View.VISIBLE);
        } else if (!signIn && bean.getStatus() < 2) {
            tvAction.setText("活动打卡");
            tvAction.setBackgroundResource(R.drawable.wm_bg_red_round);
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PunchClockActivity.actionStart(mContext, bean);
                }
            });
            tvAction.setVisibility(View.VISIBLE);
        }
    }
}
