/*
 * Shows one goods item fetched by id. initView shows a loading state and asks GoodsDetailPresenter
 * for the detail, which answers through getGoodsDetailSuccess or getGoodsDetailFail. On success
 * the JSON "data" object becomes tempGoodsBean, and setViewInfo turns it into banner pages, texts,
 * a web page and the convert button's state. Scrolling fades the red title bar in over the first
 * imageHeight pixels. A button press either opens login or asks the presenter to add the product,
 * and success opens SumitOrderActivity with the returned order.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.CustomView.NoScrollWebView;
import com.briravio.wmlib.CustomView.ObservableScrollView;
import com.briravio.wmlib.Iview.IGoodsDetailView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.ImgBannerViewHolder;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.EventMessage;
import com.briravio.wmlib.bean.GoodsListbean;
import com.briravio.wmlib.bean.OrderDetailBean;
import com.briravio.wmlib.bean.RefreshGoodsListMsg;
import com.briravio.wmlib.presenter.GoodsDetailPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements ObservableScrollView.OnScrollChangedListener, IGoodsDetailView {

    @BindView(R2.id.banner)
    MZBannerView bannerView;
    @BindView(R2.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.title)
    TextView tvTitle;
    @BindView(R2.id.iv_left)
    ImageView ivLeft;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_points)
    TextView tvPoints;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R2.id.tv_deline_time)
    TextView tvDelineTime;
    @BindView(R2.id.tv_covert_now)
    TextView tvCovert;
    @BindView(R2.id.ll_web)
    LinearLayout llWeb;
    /**
     * Scroll distance in pixels over which onScrollChanged fades the title bar in; getBannerHeight
     * replaces it with the banner's measured height.
     */
    private int imageHeight;
    /**
     * Banner image URLs, appended from the parsed subImages array.
     */
    private List<String> bannerImg = new ArrayList<>();
    /**
     * -1 when the intent lacks "param0"; the retry listener sends the same id again.
     */
    private int goodsId;
    /**
     * Null until a successful load parses a "data" object; the click and bus handlers read it.
     */
    private GoodsListbean tempGoodsBean;
    /**
     * Created in code rather than bound from the layout, so onDestroy must detach and destroy it
     * here.
     */
    private NoScrollWebView webviewDetail;

    /**
     * goodsId travels as the "param0" extra that initView reads back.
     */
    public static void actionStar(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("param0", goodsId);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_goods_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar is hidden and the status bar made transparent, so the custom rl_title bar
        // sits over the banner.
        setToolBarVisible(false);
        Eyes.setStatusBarFullTransparent(this);
        bindLoadingView(R.id.rl);
        // The banner_height integer goes through DensityUtil.dip2px to give the initial fade range
        // used by onScrollChanged.
        imageHeight = DensityUtil.dip2px(mContext, getResources().getInteger(R.integer.banner_height));
        goodsId = getIntent().getIntExtra("param0", -1);
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Kept disabled until setViewInfo receives a non-null bean.
        tvCovert.setEnabled(false);
        webviewDetail = new NoScrollWebView(this);
        llWeb.addView(webviewDetail,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        // Loading stays visible until one of the presenter callbacks switches to content or error.
        mLoading.showLoading();
        mPresenter.getGoodsDetail(goodsId);
    }

    private void setViewInfo() {
        // A null bean (response with no "data") leaves the button disabled and the views unfilled.
        if(tempGoodsBean!=null){
           tvCovert.setEnabled(true);
        }else{
            return;
        }
        if (!StringUtils.isEmpty(tempGoodsBean.getSubImages())) {
            // subImages holds a JSON array of strings; the banner is built only when it parses to
            // a non-empty list.
            List<String> bannerModels = JSON.parseArray(tempGoodsBean.getSubImages(), String.class);
            if (null != bannerModels && !bannerModels.isEmpty()) {
                bannerImg.addAll(bannerModels);
                initBanner();
            }
        }
        tvGoodsName.setText(tempGoodsBean.getProductName());
        // The integral is turned into a String first, because setText with an int would be taken
        // as a resource id.
        String integ = tempGoodsBean.getIntegral()+"";
        tvPoints.setText(integ);
        // For example, a realPrice of 12.5 shows as "¥12.5元", struck through from initView.
        tvPrice.setText("¥"+tempGoodsBean.getRealPrice()+"元");
        tvStockNum.setText("库存："+tempGoodsBean.getStock());
        if (!StringUtils.isEmpty(tempGoodsBean.getDetail())) {
            // The detail value is loaded as a URL in the WebView.
            webviewDetail.loadUrl(tempGoodsBean.getDetail());
        }
        // Status 2 relabels and disables the button; status -1 replaces the content with
        // the not-found layout and stops the title fade.
        if (tempGoodsBean.getStatus() == 2) {
            tvCovert.setEnabled(false);
            tvCovert.setText("商品已下架");
            tvCovert.setBackground(mContext.getResources().getDrawable(R.drawable.wm_bg_hui_round));
        }else if(tempGoodsBean.getStatus() == -1){
            // Sets the final opaque colors, since onScrollChanged stops receiving events once the
            // listener is cleared below.
            tvTitle.setTextColor(Color.argb(255, 255, 255, 255));
            rlTitle.setBackgroundColor(Color.argb(255, 229, 3, 3));
            mLoading.setEmpty(R.layout.wm_goods_no_exit_layout);
            scrollView.setOnScrollChangedListener(null);
            mLoading.showEmpty();
        }
    }

    /**
     * Each banner page gets a new ImgBannerViewHolder from the creator.
     */
    private void initBanner() {
        bannerView.setPages(bannerImg, new MZHolderCreator<ImgBannerViewHolder>() {
            @Override
            public ImgBannerViewHolder createViewHolder() {
                return new ImgBannerViewHolder();
            }
        });
    }

    /**
     * 获取轮播的高度
     */
    private void getBannerHeight() {
        // The listener removes itself on the first layout pass, so it runs once. It then uses the
        // banner's real height as the fade range and only afterwards attaches the scroll listener.
        bannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = bannerView.getHeight();
                scrollView.setOnScrollChangedListener(GoodsDetailActivity.this);
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Retry repeats the original request with the same goodsId after the error state.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                mPresenter.getGoodsDetail(goodsId);
            }
        });
        // Attached here with imageHeight from initView; a status of -1 later detaches it.
        scrollView.setOnScrollChangedListener(this);
        tvCovert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a member login the user is sent to PartyLoginActivity and no request is
                // made.
                if (!PartyUserUtil.isMemberLogin()) {
                    startActivity(new Intent(mContext, PartyLoginActivity.class));
                } else {
                    try {
                        // An empty detail gives the same out-of-stock toast as a stock of zero.
                        if (StringUtils.isEmpty(tempGoodsBean.getDetail())) {
                            ToastUtils.showToast("当前商品已无库存");
                            return;
                        }
                        if (tempGoodsBean.getStock() == 0) {
                            ToastUtils.showToast("当前商品已无库存");
                            return;
                        }
                        // The dialog is closed by addToMineSuccess or addToMineFail.
                        showLoadingDialog("");
                        mPresenter.addGoodsToMine(tempGoodsBean.getProductId());
                    } catch (Exception e) {
                    }

                }
            }
        });
    }


    @Override
    public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {
        // At the top the background is fully transparent, and past imageHeight it is opaque. In
        // between, alpha = 255 * t / imageHeight; with imageHeight 600 and t 300, scale is 0.5 and
        // alpha 127. The title text colour changes only in that middle branch. If imageHeight is
        // 0, the middle branch can never run.
        if (t <= 0) {
            rlTitle.setBackgroundColor(Color.argb(0, 229, 3, 3));
        } else if (t > 0 && t <= imageHeight) {
            float scale = (float) t / imageHeight;
            float alpha = (255 * scale);
            tvTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 229, 3, 3));
        } else {
            rlTitle.setBackgroundColor(Color.argb(255, 229, 3, 3));
        }
    }

    @Override
    protected void busEvent(EventMessage msg) {
        super.busEvent(msg);
        int tag = msg.getCode();
        // Code 153 carries a RefreshGoodsListMsg whose leaveNum string becomes the new stock;
        // parseInt throws on non-numeric text.
        if (tag == 153) {
            RefreshGoodsListMsg bean = (RefreshGoodsListMsg) msg.getData();
            tempGoodsBean.setStock(Integer.parseInt(bean.getLeaveNum()));
            tvStockNum.setText("库存："+tempGoodsBean.getStock());
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from llWeb, stopped and emptied before destroy, and all of this
        // happens before super.onDestroy.
        if (webviewDetail != null) {
            ViewParent parent = webviewDetail.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webviewDetail);
            }

            webviewDetail.stopLoading();
            webviewDetail.getSettings().setJavaScriptEnabled(false);
            webviewDetail.clearHistory();
            webviewDetail.clearView();
            webviewDetail.removeAllViews();
            webviewDetail.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void getGoodsDetailSuccess(String json) {
        // Content is shown before parsing, so a response without "data" shows empty content with a
        // disabled button.
        mLoading.showContent();
        JSONObject result = JSON.parseObject(json);
        tempGoodsBean = JSON.parseObject(result.getString("data"),GoodsListbean.class);
        setViewInfo();
    }

    @Override
    public void getGoodsDetailFail() {
        // The error state's retry listener from initEvent sends the request again.
        mLoading.showError();
    }

    @Override
    public void addToMineSuccess(String json) {
        // Closes the dialog from the button press, then passes the parsed "data" order to
        // SumitOrderActivity.
        dissMissDialog();
        JSONObject result = JSON.parseObject(json);
        OrderDetailBean orderDetailBean = JSON.parseObject(result.getString("data"), OrderDetailBean.class);
        SumitOrderActivity.actionStar(mContext,orderDetailBean);
    }

    @Override
    public void addToMineFail() {
        // Failure only closes the dialog; the screen shows no message of its own.
        dissMissDialog();
    }
}
