/*
 * Loads one request's detail through FeedbackDetailPresenter and moves the loading view between
 * loading, content, empty and error. The urge button sends warnOrder for the same id behind a
 * dialog. On success the detail is fetched again, so the urge count and state are current. Whether
 * the request counts as fed back decides the status label, its colour, the feedback block and the
 * urge button all at once.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IFeedbackDetailView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.OrderRightListBean;
import com.briravio.wmlib.presenter.FeedbackDetailPresenter;

/**
 * 点单详情 (a service request's detail) of the request with the id in "param0": its type, feedback
 * state, time, need and how often it was urged; the feedback once given, else the 催单 (urge) button,
 * after which the request is loaded again.
 */
public class FeedbackDetailActivity extends BaseActivity<FeedbackDetailPresenter> implements IFeedbackDetailView {
    @BindView(R2.id.tv_activity_type)
    TextView tvType;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_create_time)
    TextView tvTime;
    @BindView(R2.id.tv_activity_content)
    TextView tvContent;
    @BindView(R2.id.tv_order)
    TextView tvOrder;
    @BindView(R2.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R2.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R2.id.tv_warn)
    TextView tvWarn;

    /**
     * Read once in initView; it is 0 when the extra is missing, and is still sent to the server as
     * it is.
     */
    private int orderId;

    public static void actionStart(Context context, int orderId) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("param0", orderId);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected FeedbackDetailPresenter createPresenter() {
        return new FeedbackDetailPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_feedback_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("点单详情");
        orderId = getIntent().getIntExtra("param0", 0);
        bindLoadingView(R.id.ll_order_detail);
        // Shown before the first request, and again by the retry listener before each retry.
        mLoading.showLoading();
        loadData();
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
        tvWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("");
                mPresenter.warnOrder(orderId);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.getFeedbackDetail(orderId);
    }

    @Override
    public void getFeedbackDetail(String s) {
        // The response's "data" string is parsed a second time into the bean; missing data gives
        // null and the empty view.
        OrderRightListBean bean = JSON.parseObject(JSON.parseObject(s).getString("data"), OrderRightListBean.class);
        if (bean == null) {
            mLoading.showEmpty();
            return;
        }
        mLoading.showContent();
        // Only the exact string "02" counts as fed back; any other value, including null, shows
        // 待反馈 and the urge button.
        boolean fedBack = "02".equals(bean.getIsFeedBack());
        tvType.setText(bean.getServiceTypeName());
        tvStatus.setText(fedBack ? "已反馈" : "待反馈");
        tvStatus.setBackgroundResource(fedBack ? R.drawable.wm_bg_green_round : R.drawable.wm_bg_red_round);
        tvTime.setText(bean.getCreateTime());
        tvContent.setText(bean.getActiveNeed());
        // For an order count of 3 this reads 已催单3次.
        tvOrder.setText("已催单" + bean.getOrderCount() + "次");
        llFeedback.setVisibility(fedBack ? View.VISIBLE : View.GONE);
        // Filled whatever the state; the user only sees it when the feedback block is visible.
        tvFeedback.setText(bean.getHandleDeptName() + "：" + bean.getFeedBack());
        tvWarn.setVisibility(fedBack ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getFeedbackDetailFail() {
        mLoading.showError();
    }

    @Override
    public void warnOrderSuccess(String s) {
        dissMissDialog();
        ToastUtils.showToast(JSON.parseObject(s).getString("message"));
        // Reloads without switching to the loading view, so the current content stays until the
        // fresh detail replaces it.
        loadData();
    }

    @Override
    public void warnOrderFail() {
        dissMissDialog();
    }
}
