/*
 * Exposes methods to page JavaScript in an AgentWebX5 WebView through @JavascriptInterface.
 * Android calls these on a WebView background thread, so each one posts its work to a main-looper
 * Handler before it starts activities, posts to LiveDataBus channels or calls the registered
 * callbacks. The logs print both the calling thread and the main thread. Page requests fan out to:
 * opening activities; posting to the "reload_flag", "change_title" and "refresh_punch" channels;
 * opening a share panel; or calling ClickCallback and ToClickBack. The host sets those callbacks
 * beforehand, and while they are unset the related calls do nothing.
 */
package com.briravio.wmlib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.just.agentwebX5.AgentWebX5;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WmAndroidInterface {

    /**
     * Used to start activities and build share images; toShare casts it to Activity.
     */
    private Context context;
    private AgentWebX5 agent;
    private ClickCallback clickCallback;

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public WmAndroidInterface(AgentWebX5 agent, Context context) {
        this.agent = agent;
        this.context = context;

    }

    /**
     * Set this before the page calls goBack; until then goBack has no effect.
     */
    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Set this before the page asks for the camera or location; until then those calls have no
     * effect.
     */
    public void setToClickBack(ToClickBack toClickBack) {
        this.toClickBack = toClickBack;
    }

    private ToClickBack toClickBack;

    /**
     * Passes msg unchanged to WmNewsWebDetailActivity.actionStart on the main thread.
     */
    @JavascriptInterface
    public void detailContent(String msg) {

        deliver.post(new Runnable() {
            @Override
            public void run() {
                Log.i("Info", "main Thread:" + Thread.currentThread());
                WmNewsWebDetailActivity.actionStart(context, msg);
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
    }



    @JavascriptInterface
    public void toLogin() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.startActivity(context, PartyLoginActivity.class);
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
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
        Log.i("Info", "Thread:" + Thread.currentThread());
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
        Log.i("Info", "Thread:" + Thread.currentThread());
    }

    @JavascriptInterface
    public void toRefreshPunch(String msg) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                //刷新打卡
                LiveDataBus.get().with("refresh_punch").postValue(true);
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
    }

    @JavascriptInterface
    public void shareContent(String msg) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                Log.i("Info", "main Thread:" + Thread.currentThread());
                JSONObject jsonObject = JSON.parseObject(msg);
                String url = jsonObject.getString("url");
                String title = jsonObject.getString("title");
                String thumb = jsonObject.getString("thumb");
                String describe = jsonObject.getString("describe");
                toShare(url,title,thumb,describe);
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
    }

    @JavascriptInterface
    public void goBack() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (clickCallback != null) {
                    clickCallback.htmlClickBack();
                }
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
    }

    @JavascriptInterface
    public void toOpenAppCamera() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (toClickBack != null) {
                    toClickBack.toOpenCamera();
                }
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
    }

    @JavascriptInterface
    public void toStartLocation() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (toClickBack != null) {
                    toClickBack.toStartLocation();
                }
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
    }


    /**
     * Builds a web-link share and opens the share panel. An empty describe falls back to title,
     * and an empty thumb falls back to the bundled logo. For example,
     * {"url":"u","title":"T","thumb":"","describe":""} shares "T" as both title and description
     * with the logo as its image. context must be an Activity, or the cast fails.
     */
    public void toShare(String url,String title,String thumb,String describe){
        UMWeb umWeb =  new UMWeb(url);
        umWeb.setTitle(title);
        if(StringUtils.isEmpty(describe)){
            describe = title;
        }
        umWeb.setDescription(describe);
        if(!StringUtils.isEmpty(thumb)){
            UMImage umImage = new UMImage(context,thumb);
            umWeb.setThumb(umImage);
        }else{
            UMImage umImage = new UMImage(context, R.mipmap.wm_img_logo);
            umWeb.setThumb(umImage);
        }
        // The panel shows a fixed text and offers exactly four share targets; the result is
        // reported to shareListener.
        new ShareAction((Activity)context).withText("城市资讯").withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();

    }

    /**
     * Shows a toast on success or error only; start and cancel are silent.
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


    //点击返回,断开与h5交互
    public interface ClickCallback {
        /**
         * Called on the main thread when the page calls goBack.
         */
        void htmlClickBack();
    }

    //拍照 定位
    public interface ToClickBack {
        /**
         * Called on the main thread when the page calls toOpenAppCamera.
         */
        void toOpenCamera();

        /**
         * Called on the main thread when the page calls toStartLocation.
         */
        void toStartLocation();
    }
}
