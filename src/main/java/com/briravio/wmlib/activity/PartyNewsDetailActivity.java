/*
 * Shows one news article in an X5 WebView that is built in code and added to the bound `ll`
 * layout. The article comes from the `BridgeBean` passed in the start intent: its content URL is
 * loaded directly, or, when that URL is empty, the presenter fetches the article and
 * `getNewsDetailSuccess` loads the content it returns. The `INewsDetailView` callbacks at the end
 * take the presenter's results: they close the loading dialog, show the error state and fill the
 * comment-count badge. Page images reach the big-image viewer through a JavaScript bridge
 * registered as "javaInterface", which a script injected after each page load calls. Sharing goes
 * through the Umeng share API, comments and reading points go through the presenter, and
 * `onDestroy` tears the WebView down before calling super.
 */
package com.briravio.wmlib.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.CustomView.CustomWebview;
import com.briravio.wmlib.Iview.INewsDetailView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.NewsBean;
import com.briravio.wmlib.presenter.NewsDetailPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SoftKeyboardUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PartyNewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements INewsDetailView {
    /**
     * These fields are filled by the binding class from the content view, so they are null before
     * binding and again after unbind.
     */
    @BindView(R2.id.ll)
    LinearLayout ll;
    @BindView(R2.id.ll_comment_edit)
    LinearLayout llComment;
    @BindView(R2.id.ll_comment_bottom)
    RelativeLayout llViewComment;
    @BindView(R2.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R2.id.view_bottom)
    View bottom;
    @BindView(R2.id.ll_score)
    LinearLayout llScore;
    @BindView(R2.id.view_no_network)
    View noNet;
    @BindView(R2.id.fl_video)
    FrameLayout frameLayout;

    private  NewsBean newsBean;
    /**
     * Read from the "param0" extra in `initView`; it is null if the activity was started without
     * that extra, which is why several methods check it first.
     */
    private BridgeBean bridgeBean;
    private WebView webView;
    private TextView tvComemnt;
    private float starNum = 3f;
    /**
     * Starts true, is reset to true at every page start and is set false only by main-frame load
     * errors; sharing is allowed only while it is true.
     */
    private boolean isLoadSuccess = true;
    private View whiteView;

    /**
     * Stores the bean under "param0", the key `initView` reads back; since it is read with
     * `getSerializableExtra` and cast, the bean must be Serializable.
     */
    public static void actionStart(Context context, BridgeBean bridgeBean){
        Intent intent = new Intent(context, PartyNewsDetailActivity.class);
        intent.putExtra("param0",bridgeBean);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.wm_party_activity_news_detail;
    }

    /**
     * The order matters: `bridgeBean` must be read before `initWebview`, which uses it to decide
     * what to load, and the WebView must be attached to `ll` before loading starts; `getPoints`
     * runs once per creation.
     */
    @Override
    protected void initView() {
        super.initView();
        bindLoadingView(R.id.rl);
        Eyes.setStatusBarFullTransparent(this,true);
        setSpaceVisible(true, R.color.wm_colorWhite);
        setToolBarBg(R.color.white);
        setLeftImg(R.mipmap.wm_icon_gray_back);
        setRightImg(R.mipmap.wm_icon_gray_three_points);
        bridgeBean= (BridgeBean) getIntent().getSerializableExtra("param0");
        // Both layout dimensions are MATCH_PARENT, so the page fills `ll`.
        webView = new CustomWebview(this);
        webView.setBackgroundColor(getResources().getColor(R.color.wm_colorWhite));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        ll.addView(webView);
        initWebview();
        getPoints();
    }

    /**
     * The left icon behaves like the back key: it steps back through the page history and finishes
     * the activity only when there is no history left.
     */
    @Override
    protected void onIvLeftClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        }else {
            finish();
        }
    }

    @Override
    protected void onIvRightClick() {
        super.onIvRightClick();   //分享
        // Sharing needs a successful last load and a bean, because the share data comes from
        // `bridgeBean`.
        if (isLoadSuccess&& bridgeBean!=null) {
            toShare(bridgeBean.getShareUrl(),bridgeBean.getContentUrl(), bridgeBean.getTitle(), "");
        }else {
            ToastUtils.showToast("网页加载失败");
        }
    }

    /**
     * Requests only the first page of 10 comments, because `getCommentTotalSuccess` reads just the
     * total. Nothing is sent when the item has no `medid_id`. This runs from `onResume`, so the
     * badge refreshes after returning from login or the comment list.
     */
    private void getCommentNum(){   //获取评论总数
        if (bridgeBean!=null && !StringUtils.isEmpty(bridgeBean.getMedid_id())) {
            Map<String, Object> map = new HashMap<>();
            map.put("page", "1");
            map.put("rows", "10");
            map.put("contributionType", 1);
            map.put("contributionId", !StringUtils.isEmpty(bridgeBean.getMedid_id()) ? bridgeBean.getMedid_id() : "");
            map.put("sourceType", 1);
            map.put("commentId", "");
            mPresenter.getCommentTotal(map);
        }
    }

    /**
     * Falls back to the content URL when the share URL is empty. The thumbnail is the bean's image
     * path when set, otherwise the launcher icon, and the title is also used as the description.
     * The panel offers four platforms, and every callback only logs.
     */
    private void toShare(String url, String content ,String title, String imgUrl) {
        if (StringUtils.isEmpty(url)) {
            url = content;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        if (!StringUtils.isEmpty(bridgeBean.getImgPath())) {
            web.setThumb(new UMImage(this, bridgeBean.getImgPath()));  //缩略图
        } else {
            web.setThumb(new UMImage(this, R.mipmap.wm_ic_launcher));  //缩略图
        }
        web.setDescription(title); //描述
        new ShareAction(PartyNewsDetailActivity.this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    /**
                     * @descrption 分享开始的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.i("newsDetail", "onStart: >>分享启动");
                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.i("newsDetail", "onResult: >>分享结果");

                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Log.i("newsDetail", "onError: >>分享出错");
                        t.printStackTrace();
                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Log.i("newsDetail", "onCancel: >>分享取消");
                    }
                })

                .open();
    }
    /**
     * Closes the loading dialog once the page is partly loaded, shows the comment bar only for
     * items with a `medid_id`, and runs fullscreen video by moving the page's custom view into
     * `fl_video`.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // This is a strict comparison: progress 31 dismisses the dialog and 30 does not. Each
            // later progress step above 30 repeats the dismissal.
            if (newProgress>30){
                dissMissDialog();
                if (!StringUtils.isEmpty(bridgeBean.getMedid_id())) {
                    bottom.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Every choice passes retain=false, so the answer is not remembered and the page may ask
         * again. Cancelling the dialog counts as a denial, so the callback is always answered.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
            new AlertDialog.Builder(PartyNewsDetailActivity.this)
                    .setMessage("是否允许 " + origin + " 获取您的位置信息?")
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
        }

        /**
         * Only one custom view is shown at a time: a second request is told at once that it was
         * hidden. Showing one hides the toolbar and the bottom bar and forces landscape.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            setToolBarVisible(false);
            bottom.setVisibility(View.GONE);
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = customViewCallback;
            frameLayout.addView(mCustomView);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        /**
         * Reverses `onShowCustomView` and returns to portrait; it does nothing if no view is
         * shown, and exceptions from the hidden callback are swallowed.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView ==null)return;
            mCustomView.setVisibility(View.GONE);
            frameLayout.removeView(mCustomView);
            mCustomView = null;
            setToolBarVisible(true);
            bottom.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    /**
     * The bridge is registered before any load so that scripts on the first page can already call
     * it.
     */
    private void initWebview(){
        webView.addJavascriptInterface(new JSobject(this), "javaInterface");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Reset on each start so that a later successful load enables sharing again.
                isLoadSuccess = true;
                showLoadingDialog("");
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                // The image script is injected only after the page finishes, because the img
                // elements must exist in the document when it runs.
                mLoading.showContent();
                dissMissDialog();
                addImgListener();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Errors for subresources such as images or scripts are ignored; only a main-frame
                // failure, or a call with no request, marks the load as failed and hides the
                // bottom bar.
                if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) return;
                isLoadSuccess = false;
                bottom.setVisibility(View.GONE);
            }

            // This older callback carries no request details, so every error it reports is treated
            // as a failed page.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                isLoadSuccess = false;
                bottom.setVisibility(View.GONE);
            }

            // Returning false lets the WebView open the link itself; navigation is cancelled only
            // when `getHitTestResult` returns null.
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                if (view.getHitTestResult() == null) {
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
        // The content URL takes priority over fetching by id; with no bean, nothing loads.
        if (null!=bridgeBean&&!StringUtils.isEmpty(bridgeBean.getContentUrl())) {
            webView.loadUrl(bridgeBean.getContentUrl());
        } else if (null != bridgeBean) {
            mPresenter.getNewsDetail(bridgeBean.getId());
        }

    }

    /**
     * Uses INVISIBLE, so the article layout keeps its space while the no-network view shows.
     */
    private void showErrorView() {
        ll.setVisibility(View.INVISIBLE);
        noNet.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a bottom-sheet comment editor. Submitting rejects text that is empty after trimming,
     * for example "   ". Otherwise it hides the keyboard 300 ms later, closes the dialog, sends
     * the untrimmed text through `saveComment` and clears the field.
     */
    private void showCommentDialog(){
        NiceDialog.init()
                .setLayoutId(R.layout.wm_party_commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                        final EditText editText = holder.getView(R.id.edit_input);
                        // Reassigned each time the dialog builds its view, so it always points at
                        // the newest dialog's button.
                        tvComemnt = holder.getView(R.id.tv_comment_commit);
                        tvComemnt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (StringUtils.isEmpty(editText.getText().toString().trim())){
                                    ToastUtils.showToast("请输入评论内容");
                                    return;
                                }
                                try {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SoftKeyboardUtils.hideSoftKeyboard(PartyNewsDetailActivity.this);
                                        }
                                    }, 300);
                                    URLEncoder.encode(editText.getText().toString(),"UTF-8");
                                    baseNiceDialog.dismiss();
                                    saveComment(editText.getText().toString());
                                    editText.setText("");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.wm_bottom_anim_style)
                .show(getSupportFragmentManager());
    }
    public class JSobject  {

        private Context context;

        public JSobject(Context context) {
            this.context = context;
        }

        /**
         * Opens the viewer on a single image at index 0; the injected click handler passes the
         * clicked image's src.
         */
        @JavascriptInterface
        public void openImage(String img) {
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(img);
            PartyShowBigImgActivity.actionStar(PartyNewsDetailActivity.this,urlList,0,false);
        }

        /**
         * Expects JSON whose "index" is a number and whose "imglist" is a JSON array of URL
         * strings. For example, index 1 with a two-item list opens the viewer on the second image.
         * A missing index reads as 0.
         */
        @JavascriptInterface
        public void showImg(String json) {
            JSONObject jsonObject = JSON.parseObject(json);
            int index =  jsonObject.getIntValue("index");
            String imgaestring = jsonObject.getString("imglist");
            ArrayList urllist = new ArrayList<>();
            urllist.addAll(JSON.parseArray(imgaestring, String.class));
            PartyShowBigImgActivity.actionStar(PartyNewsDetailActivity.this,urllist,index,false);
        }

    }
    /**
     * Sets a click handler on each img element present when the script runs; images added to the
     * page afterwards do not get one.
     */
    private void addImgListener() {

        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  {" +
                "    objs[i].onclick=function()  " +
                "    {    " +
                "          window.javaInterface.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Retry re-requests the article by id. Commenting requires a logged-in member and otherwise
     * opens the login screen. Setting a listener on `noNet` makes it clickable, so touches on it
     * do not reach the views underneath.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoading.showLoading();
                mPresenter.getNewsDetail(bridgeBean.getId());
            }
        });
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //评论
                if (PartyUserUtil.isMemberLogin()) {
                    showCommentDialog();
                }else {
                    startActivity(new Intent(mContext, PartyLoginActivity.class));
                }
            }
        });
        llViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //查看所有评论
                PartyCommentListActivity.actionStart(mContext,bridgeBean);
            }
        });
        llScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {    //打分
                showScoreDialog();
            }
        });
        noNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
    /**
     * Asks the presenter for reading points only when a member is logged in and a bean exists,
     * sending the member id, the article id and type 5.
     */
    private void getPoints() {   //获取积分
        if (PartyUserUtil.isMemberLogin()&& bridgeBean!=null) {
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", PartyUserUtil.getMember().getMemberId());
            map.put("contributionId", bridgeBean.getId());
            map.put("type", 5);
            mPresenter.readToGetPoints(map);
        }
    }
    private void showScoreDialog(){
    }

    private void sumitScore(){   //提交打分

    }


    /**
     * Refreshing here, not in `initView`, keeps the comment badge current whenever the screen
     * comes back into view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCommentNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * The hardware back key follows the same rule as the left icon: page history first, then the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands the result to the share API, since share flows that go through another app report back
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(PartyNewsDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The WebView is detached from its parent, stopped and cleared before `destroy`, and the share
     * API is released, all before super runs.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        UMShareAPI.get(PartyNewsDetailActivity.this).release();
        super.onDestroy();
    }

    /**
     * On failure the badge keeps whatever it showed before.
     */
    @Override
    public void getCommentTatalFail() {
    }
    /**
     * Builds a top-level comment (inception 0, empty parent id and name). It reads the member's id
     * and alias, so it is only reached after the login check in `initEvent`.
     */
    private void saveComment(String commentContent){      //评论提交
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("inception",0);
        jsonObject.put("parentId","");
        jsonObject.put("parentName","");
        jsonObject.put("contributionId",!StringUtils.isEmpty(bridgeBean.getMedid_id())?bridgeBean.getMedid_id():"");
        jsonObject.put("contributionType",1);
        jsonObject.put("sourceType",1);
        jsonObject.put("creatorType", 1);
        jsonObject.put("creatorId", PartyUserUtil.getMember().getMemberId());
        jsonObject.put("creatorName",PartyUserUtil.getMember().getAlias());
        jsonObject.put("content",commentContent);
        // This dialog is closed by `sumitCommentSuccess` or `sumitCommentFail`.
        showLoadingDialog("");
        mPresenter.sumitComment(jsonObject);
    }

    /**
     * Shows the server's message; the comment badge is refreshed later by `getCommentNum` in
     * `onResume`, not here.
     */
    @Override
    public void sumitCommentSuccess(DataResponse resp) {
        dissMissDialog();
        ToastUtils.showToast(resp.getMessage());
    }

    @Override
    public void sumitCommentFail() {
        dissMissDialog();
    }

    /**
     * Reads data.total. The badge is hidden at 0 and capped at "99+": for example, a total of 150
     * shows "99+" and 42 shows "42".
     */
    @Override
    public void getCommentTotalSuccess(String result) {   //获取评论总数成功
        JSONObject jsonObject = JSONObject.parseObject(result);
        int total = jsonObject.getJSONObject("data").getIntValue("total");
        tvCommentNum.setVisibility(total>0?View.VISIBLE:View.GONE);
        tvCommentNum.setText(total>99?"99+":total+"");
    }

    /**
     * The response's data field is mapped to `NewsBean`, and its content is passed to `loadUrl`;
     * empty content leaves the page unloaded.
     */
    @Override
    public void getNewsDetailSuccess(String resp) {
        dissMissDialog();
        mLoading.showContent();
        newsBean =  JSON.parseObject(JSON.parseObject(resp).getString("data"), NewsBean.class);
        if (newsBean!=null&& !StringUtils.isEmpty(newsBean.getContent())) {
            webView.loadUrl(newsBean.getContent());

        }
    }

    /**
     * Shows the loading view's error state, whose retry listener set in `initEvent` requests the
     * article again.
     */
    @Override
    public void getNewsDetailFail() {
        dissMissDialog();
        mLoading.showError();
    }
}
