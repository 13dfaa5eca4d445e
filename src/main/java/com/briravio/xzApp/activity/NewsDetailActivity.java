/*
 * Shows one news item in an X5 web view, with a comment bar, a comment-count badge, a share button
 * and full-screen video. initView takes the NewsBean passed by actionStar, builds the web view
 * inside llContent and has initWebview load the item's URL. After each page finishes, a script
 * makes image taps call back into JSobject, which opens the image viewer. The count is refetched
 * in onResume, and new comments are posted from a bottom dialog. Both requests go through
 * NewMediaApi.baseQuest, with the action chosen by the "c" and "f" map entries. onDestroy detaches
 * and destroys the web view and releases the share SDK.
 */
package com.briravio.xzApp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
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
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.CustomView.CustomWebview;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.CommentListBean;
import com.briravio.xzApp.bean.NewsBean;
import com.briravio.xzApp.bean.User;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_comment_edit)
    LinearLayout llEditComment;//写评论
    @BindView(R.id.ll_comment_bottom)
    RelativeLayout llToViewAll;//查看所有评论
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.fl_video)
    FrameLayout frameLayout;

    private User user;
    /**
     * Built in code rather than bound from the layout, so this class owns it and must tear it down
     * itself in onDestroy.
     */
    private CustomWebview webView;
    /**
     * Comes from the "PARAM1" extra; may be null if the extra is missing, and onResume and
     * initWebview skip their work in that case.
     */
    private NewsBean newsBean;
    /**
     * One dialog instance is reused for every tap on the comment bar; sumitComment dismisses it
     * after a successful post.
     */
    private NiceDialog niceDialog;//发表评论的dialog
    /**
     * Assigned each time the dialog's view is converted, so it always points at the input of the
     * dialog currently shown.
     */
    private EditText editText;  //评论输入editText
    private TextView tvComment;

    /**
     * The NewsBean travels as a Serializable extra under "PARAM1", the same key initView reads
     * back.
     */
    public static void actionStar(Context context, NewsBean newsBean) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("PARAM1", newsBean);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        super.initView();

        topBar.setTitle("");
        wrap(R.id.rl);
        // A null user means not logged in; the comment bar then opens LoginActivity, and user is
        // read again on each tap of the bar, so logging in elsewhere is seen on the next tap.
        user = SpUtils.getBean("user_info", User.class);
        newsBean = (NewsBean) getIntent().getSerializableExtra("PARAM1");
        niceDialog = new NiceDialog();

        // The web view fills llContent: the -1, -1 layout params are MATCH_PARENT for both width
        // and height.
        webView = new CustomWebview(this);
        webView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        webView.setLayoutParams(params);
        llContent.addView(webView);
        initWebview();

        topBar.addRightImage(R.mipmap.icon_to_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after CommentListActivity or
        // LoginActivity closes, so the badge is re-read each time.
        if (newsBean != null) {
            getCommentNum();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        llEditComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user = SpUtils.getBean("user_info", User.class);
                if (user != null) {
                    showCommentDialog();
                }else {
                    ActivityUtils.startActivity(mContext,LoginActivity.class);
                }
            }
        });

        llToViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the same NewsBean to the full comment list.
                CommentListActivity.actionStar(mContext, newsBean);
            }
        });
    }

    private void initWebview() {
        // The name "javaInterface" must match window.javaInterface in the script injected by
        // addImgListener.
        webView.addJavascriptInterface(new JSobject(this), "javaInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The loading view is shown for each navigation and switched back to content in
                // onPageFinished.
                mLoading.showLoading();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mLoading.showContent();

                // Injected only after the page finishes, because the script looks up img elements
                // at that moment; images added to the page later get no click handler.
                addImgListener();

            }


            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());

        // Without a URL the web view stays blank but the rest of the screen still works.
        if (newsBean != null && !StringUtils.isEmpty(newsBean.getUrl())) {
            webView.loadUrl(newsBean.getUrl());
        }

    }


    /**
     * Runs an immediately invoked function in the current page that sets onclick on every img
     * element, passing that image's src to JSobject.openImage.
     */
    private void addImgListener() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      {          window.javaInterface.openImage(this.src);      }  }" +
                "})()");
    }

    /**
     * The dialog is shown first and the convert listener is set straight after; convertView then
     * binds the input and send button when the dialog's view is built.
     */
    private void showCommentDialog() {

        niceDialog.setLayoutId(R.layout.write_comment_layout)
                .setShowBottom(true)
                .show(getSupportFragmentManager());

        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                editText = (EditText) holder.getView(R.id.edit_input);
                tvComment = (TextView) holder.getView(R.id.tv_fs);
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whitespace-only input counts as empty: a toast is shown and nothing is
                        // sent. The text that is sent is not trimmed.
                        if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                            ToastUtils.showToast("请输入评论内容");
                            return;
                        }
                        // The keyboard is hidden 300 ms later on the UI thread's handler, while
                        // the request below is already being sent.
                        new Handler().postDelayed(new Runnable() {

                            public void run() {
                                SoftKeyboardUtil.hideSoft(NewsDetailActivity.this);
                            }
                        }, 300);
                        sumitComment(newsBean.getId(), editText.getText().toString());
                    }
                });
            }
        });
    }

    /**
     * Sends a "comment"/"save" request and keeps the loading dialog up until the callback runs. On
     * success it clears the input, closes the comment dialog and toasts the server's "content"
     * string. On failure it only removes the loading dialog, so the dialog and its text stay for a
     * retry.
     */
    private void sumitComment(String newsId, String content) {

        showLoadingDialog();

        // The member id is read from the stored "user_info" entry as a VIPInfo. If nothing is
        // stored, user_id is sent as an empty string.
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        Map<String, Object> map = new HashMap<>();
        map.put("c", "comment");
        map.put("f", "save");
        map.put("user_id", vipInfo != null ? vipInfo.getMemberId() : "");
        map.put("id", newsId);
        map.put("comment", content);

        RetrofitApi.getService(NewMediaApi.class).baseQuest(map).enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {

                editText.setText("");

                dismissLoadingDialog();
                niceDialog.dismiss();

                ToastUtils.showToast(object.getString("content"));
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Asks for page 1 of the item's comments only to read the total count. Failures are ignored,
     * so the badge keeps its previous state.
     */
    private void getCommentNum() {

        Map<String, Object> map = new HashMap<>();
        map.put("c", "comment");
        map.put("f", "index");
        map.put("id", newsBean.getId());
        map.put("pageid", 1);
        RetrofitApi.getService(NewMediaApi.class).baseQuest(map).enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // The raw JSONObject is serialised back to text and parsed as a CommentListBean to
                // reach content.total.
                CommentListBean data = JSON.parseObject(JSON.toJSONString(object), CommentListBean.class);
                if (data != null && data.getContent() != null) {
                    // Total "0" hides the badge; "42" shows "42"; "150" shows "99+".
                    int num = Integer.parseInt(data.getContent().getTotal());
                    tvCommentNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    tvCommentNum.setText(num > 99 ? "99+" : num + "");
                }
            }

            @Override
            protected void onFail(String errorMsg) {
            }
        });

    }

    /**
     * The thumbnail is chosen in order: the item's thumb URL, else its first picture, else the
     * launcher icon. The title is used as both title and description, and the share panel offers
     * only the four targets in setDisplayList.
     */
    private void toShare() {
        UMWeb web = new UMWeb(newsBean.getShareurl());
        web.setTitle(newsBean.getTitle());
        web.setDescription(newsBean.getTitle());
        if (!StringUtils.isEmpty(newsBean.getThumb())) {
            web.setThumb(new UMImage(mContext, newsBean.getThumb()));
        } else {
            if (newsBean.getPictures() != null && !newsBean.getPictures().isEmpty()) {
                web.setThumb(new UMImage(mContext, newsBean.getPictures().get(0)));
            } else {
                web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
            }
        }

        new ShareAction(this)
                .withText("太和融媒")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();

    }

    /**
     * Only success and error produce a toast; start and cancel are silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the external share apps to the Umeng SDK so that shareListener
        // receives its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is removed from its parent before destroy() so it is no longer attached
            // to the window when torn down.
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

        // Releases the share SDK's hold on this activity before the base class finishes destroying
        // it.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }


    public class JSobject {
        private Context context;

        public JSobject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img_url) {
            // The viewer always gets a one-item list holding the tapped image, opened at index 0.
            ArrayList<String> list = new ArrayList<>();
            list.add(img_url);
            ShowBigImgActivity.actionStar(NewsDetailActivity.this, list, 0, false);
        }
    }


    /**
     * Handles full-screen video. onShowCustomView moves the player's view into the fl_video frame
     * and forces landscape, and onHideCustomView removes it and forces portrait. mCustomView is
     * non-null exactly while a player view is on show.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
        private View mCustomView;

        public MyWebChromeClient() {

        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // Only one custom view is shown at a time; a second request is told at once that its
            // view is hidden.
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = customViewCallback;
            frameLayout.addView(mCustomView);

            frameLayout.setVisibility(View.VISIBLE);
            // Brought to the front so the video covers the page and the bars.
            frameLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            frameLayout.removeView(mCustomView);
            mCustomView = null;
            frameLayout.setVisibility(View.GONE);
            // Exceptions from the callback are ignored so the switch back to portrait below still
            // runs.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissionsCallback geolocationPermissionsCallback) {
            // The dialog can't be dismissed without a choice. Each button answers for the
            // requesting origin with retain set to false, so the choice is not remembered.
            new AlertDialog.Builder(NewsDetailActivity.this)
                    .setMessage(s + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            geolocationPermissionsCallback.invoke(s, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            geolocationPermissionsCallback.invoke(s, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
        }
    }
}
