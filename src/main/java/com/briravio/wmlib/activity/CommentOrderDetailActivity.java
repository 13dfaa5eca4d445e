/*
 * Shows a web page for the item passed in as a BridgeBean and lets a logged-in user rate it with
 * stars. initView reads the bean, finds the views, sets the rating to 3 and shows the bean's
 * current score, then sets up the WebView and the listeners. The rating listener keeps starNum in
 * step with the bar. The submit button sends starNum doubled through the presenter, and the
 * success callback replaces the shown score with the server's average.
 */
package com.briravio.wmlib.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.CustomView.RatingBar;
import com.briravio.wmlib.Iview.ICommentOrderDetailView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.presenter.CommentOrderDetailPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class CommentOrderDetailActivity extends BaseActivity<CommentOrderDetailPresenter> implements ICommentOrderDetailView {
    private static final String PARAM = "param";
    private EditText etSuggestion;
    private RatingBar ratingBar;
    private TextView tvSubmit;
    private WebView webView;
    private TextView tvScore;
    private BridgeBean bridgeBean;
    /**
     * Starts at 3 to match the rating bar's initial setStar(3), so submitting without touching the
     * bar still sends a score.
     */
    private float starNum = 3;

    public static void actionStart(Context context, BridgeBean param) {
        Intent intent = new Intent(context, CommentOrderDetailActivity.class);
        intent.putExtra(PARAM, param);
        context.startActivity(intent);
    }

    @Override
    protected CommentOrderDetailPresenter createPresenter() {
        return new CommentOrderDetailPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_comment_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Pan mode moves the window so the focused suggestion field stays above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Eyes.setStatusBarFullTransparent(this, true);
        setSpaceVisible(true, R.color.wm_colorWhite);

        setToolBarBg(R.color.white);
        setLeftImg(R.mipmap.wm_icon_gray_back);
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra(PARAM);
        webView = (WebView) findViewById(R.id.webview_detial);
        ratingBar = (RatingBar) findViewById(R.id.rb);
        ratingBar.setStar(3);
        etSuggestion = (EditText) findViewById(R.id.et_suggestion);
        tvSubmit = (TextView) findViewById(R.id.tv_sumit);
        tvScore = (TextView) findViewById(R.id.tv_score);
        if (bridgeBean != null) {
            tvScore.setText(bridgeBean.getNewsSrc() + "分");
        }

        initWebview();
        // Called here after ratingBar and tvSubmit are assigned, because the listeners dereference
        // them.
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                starNum = ratingCount;
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero rating is rejected before the login check, so the user is asked to rate
                // before being sent to log in.
                if (starNum == 0) {
                    ToastUtils.showToast("请打分");
                    return;
                }
                if (PartyUserUtil.isLogined()) {
                    submit();
                } else {
                    startActivity(new Intent(mContext, PartyLoginActivity.class));
                }
            }
        });
    }

    private void submit() {
        // The button stays disabled until a presenter callback re-enables it, which blocks
        // duplicate submissions while the request is in flight.
        tvSubmit.setEnabled(false);
        showLoadingDialog("");
        String userId = PartyUserUtil.getUser() != null ? PartyUserUtil.getUser().getUser_id() : "";
        Map<String, String> params = new HashMap<>();
        params.put("c", "usercp");
        params.put("f", "usercpscore");
        params.put("tid", bridgeBean.getId());
        // The star count is doubled and concatenated as a float string; for example, 3.5 stars
        // becomes "7.0" and the default 3 becomes "6.0".
        params.put("score", "" + starNum * 2);
        params.put("user_id", userId);
        mPresenter.sumitScore(params);
    }

    private void initWebview() {
        //直接使用js
        webView.getSettings().setJavaScriptEnabled(true);
        final WebSettings webSettings = webView.getSettings();
        // Wide viewport with overview mode fits the page to the screen width, pinch zoom works
        // without on-screen zoom buttons, and the no-cache mode loads the page from the network.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Setting a WebViewClient keeps link navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            //WebChromeClient类封装了web页面解析时事件和函数
            //例如js的弹出框，图标加载等信息
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                // The site's location request is answered from the user's choice. Cancelling the
                // dialog counts as a refusal, and false as the last argument means the choice is
                // not remembered.
                new AlertDialog.Builder(CommentOrderDetailActivity.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // Nothing is loaded when the bean or its content URL is missing, and the rating controls
        // stay usable on a blank page.
        if (bridgeBean != null && !TextUtils.isEmpty(bridgeBean.getContentUrl())) {
            webView.loadUrl(bridgeBean.getContentUrl());
        }
    }

    @Override
    public void sumitScoreSuccess(String data) {
        dissMissDialog();
        tvSubmit.setEnabled(true);
        // The response is parsed as JSON, and its avgtotal field replaces the bean's initial score
        // in tvScore.
        JSONObject object = JSONObject.parseObject(data);
        tvScore.setText(object.getString("avgtotal") + "分");
        ToastUtils.showToast("提交成功");
        ratingBar.setClickable(false);
    }

    @Override
    public void sumitScoreFail() {
        dissMissDialog();
        // Only the button and the dialog are restored, so the user can resubmit the same rating.
        tvSubmit.setEnabled(true);
    }
}
