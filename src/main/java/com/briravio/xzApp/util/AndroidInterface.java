/*
 * Exposes methods to web pages loaded through AgentWebX5, wrapping each page call in a Runnable
 * for a main-looper Handler, because activities, bus posts and the share panel need the UI thread.
 * Reloads and title changes go out on the LiveDataBus keys "reload_flag" and "change_title" for
 * whoever observes them. Detail opening and search closing go straight to the activities, and back
 * requests go to the ClickCallback the host sets. Sharing parses the page's JSON and opens a share
 * panel limited to QQ, QZone, WeChat and Moments.
 */
package com.briravio.xzApp.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.NewsSearchActivity;
import com.briravio.xzApp.activity.NewsWebDetailActivity;
import com.just.agentwebX5.AgentWebX5;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The bridge the app's web pages call as "javaInterface". The page calls arrive off the main
 * thread and are handed to it.
 */
public class AndroidInterface {

    private Activity activity;
    private ClickCallback clickCallback;

    /**
     * Bound to the main looper, so posted Runnables run on the UI thread in the order the page
     * made its calls.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public AndroidInterface(AgentWebX5 agent, Activity activity) {
        this.activity = activity;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    //打开详情页 json: url, title, noRefresh, needToShare, coverImg
    @JavascriptInterface
    public void detailContent(String msg) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // The raw JSON string is passed on unparsed.
                NewsWebDetailActivity.actionStart(activity, msg);
            }
        });
    }

    @JavascriptInterface
    public void toReload(String msg) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                //重新加载url
                LiveDataBus.get().with("reload_flag").postValue(msg);
            }
        });
    }

    @JavascriptInterface
    public void changeTitle(String msg) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                //修改title
                LiveDataBus.get().with("change_title").postValue(msg);
            }
        });
    }

    //json: url, title, thumb, describe
    @JavascriptInterface
    public void shareContent(String msg) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // A key the JSON lacks gives null, and toShare covers that for thumb and describe.
                // A message that is not a JSON object fails here, on the main thread.
                JSONObject jsonObject = JSON.parseObject(msg);
                toShare(jsonObject.getString("url"), jsonObject.getString("title"),
                        jsonObject.getString("thumb"), jsonObject.getString("describe"));
            }
        });
    }

    @JavascriptInterface
    public void goBack() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // With no callback set, the page's back request is dropped without effect.
                if (clickCallback != null) {
                    clickCallback.htmlClickBack();
                }
            }
        });
    }

    //关闭搜索页
    @JavascriptInterface
    public void closeSearch() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                NewsSearchActivity.closeActiviy();
            }
        });
    }

    public void toShare(String url, String title, String thumb, String describe) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        // An empty description falls back to the title, so title "A" with describe "" is shared
        // with the description "A".
        if (StringUtils.isEmpty(describe)) {
            describe = title;
        }
        umWeb.setDescription(describe);
        // Without a thumb address, the app logo drawable is used as the thumbnail.
        if (!StringUtils.isEmpty(thumb)) {
            umWeb.setThumb(new UMImage(activity, thumb));
        } else {
            umWeb.setThumb(new UMImage(activity, R.mipmap.cm_img_logo));
        }
        // The text is the app name. The panel lists only these four platforms and reports back
        // through shareListener.
        new ShareAction(activity).withText(activity.getString(R.string.app_name)).withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Only success and error reach the user as toasts; start and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    //h5点击返回
    public interface ClickCallback {
        /**
         * Called on the main thread, because goBack posts it through the Handler.
         */
        void htmlClickBack();
    }
}
