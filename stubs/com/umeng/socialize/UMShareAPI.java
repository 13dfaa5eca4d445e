// Stand-in for UMShareAPI (com.umeng.socialize), whose SDK no registry here serves: it posts ShareAction's
// callbacks to the main thread, tagged with the activity, and release() drops those still pending so a
// closed screen is not called back. No share app answers here, so onActivityResult has nothing to handle,
// and no sign-in service can be had: getPlatformInfo always reports an error to its listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class UMShareAPI {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /**
     * An empty body, unlike the Umeng SDK, which passes this result on so that the share or
     * sign-in callbacks fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        post(() -> {
            listener.onStart(platform);
            listener.onError(platform, 0, new IllegalStateException("没有可用的" + platform + "登录服务"));
        });
    }

    public void release() {
        if (context != null) {
            HANDLER.removeCallbacksAndMessages(context);
        }
    }

    void post(Runnable runnable) {
        HANDLER.postAtTime(runnable, context, SystemClock.uptimeMillis());
    }
}
