/*
 * Launch screen that shows a splash image with a skip countdown, then opens MainActivity. initView
 * shows a bundled bitmap, creates MyHandler and starts a four-step countdown in which message 1
 * fires once a second. Two seconds after initView it requests a remote splash image and swaps it
 * in when a URL is returned. A finished countdown, the skip button and a resume after any pause
 * all lead through toMain. onPause and onDestroy cancel the pending ticks and drop the static
 * handler.
 */
package com.briravio.xzApp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.imageloader.GlideApp;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.permissions.Permission;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.AppUtils;
import com.briravio.common.utils.BitmapUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.util.NewMediaApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

//启动页
public class SplashActivity extends BaseActivity {
    @BindView(R.id.ic_splash)
    ImageView mIvSplash;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * Seconds remaining: starting at 4, the label reads 4s, 3s, 2s, 1s, and toMain runs on the
     * fourth tick, about four seconds after showTime.
     */
    private int durtion = 4;
    /**
     * Static, so a single instance is shared; it is set to null in onPause and onDestroy, which
     * also stops the countdown.
     */
    private static MyHandler handler;
    /**
     * Set once the activity is paused, so the next onResume goes straight to MainActivity instead
     * of restarting the countdown.
     */
    private boolean isRestar = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        hideBottomUIMenu();
        Bitmap bitmap = BitmapUtil.readBitMap(this, R.mipmap.img_splash);
        mIvSplash.setImageBitmap(bitmap);
        // Must exist before showTime queues the first tick; the callback is attached right after,
        // well within the one-second delay.
        handler = new MyHandler(this);
        showTime();
        //倒计时结束后跳转
        handler.setMessageToDo(new MyHandler.MessageToDo() {
            @Override
            public void nextToDo() {
                durtion--;
                if (durtion == 0) {
                    toMain();
                } else {
                    tvJump.setText(durtion + "s " + "跳过");
                    // Queues the next tick; onPause removes all pending ticks before clearing the
                    // field, so no tick runs after that.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
        // Runs on a separate plain Handler, independent of MyHandler and its message removal.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSplash();
            }
        }, 2000);
    }

    protected void hideBottomUIMenu() {
        // API 12 to 18 use the older call; API 19 and above hide the navigation and status bars in
        // sticky immersive mode, so a swipe reveals them only briefly.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void toMain() {
        Intent intent = getIntent();
        // For a VIEW intent, the data URI's id and action query parameters are read and the URI is
        // logged; MainActivity is then started with a new intent either way.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String id = uri.getQueryParameter("id");
                String action = uri.getQueryParameter("action");
                Log.i("action", "uri: >>" + uri.toString());
            }
        }
        ActivityUtils.startActivity(mContext, new Intent(mContext, MainActivity.class));
        // Finishing removes the splash, so pressing back in MainActivity does not return here.
        finish();
    }


    protected void initClick() {
        super.initClick();
        // The skip label leaves at once; the countdown is later cancelled by onPause.
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toMain();
            }
        });
    }

    private void showTime() {
        tvJump.setVisibility(View.VISIBLE);
        tvJump.setText(durtion + "s " + "跳过");
        handler.sendEmptyMessageDelayed(1, 1000);
    }


    /**
     * Requests the entry with id "kaijiguanggao"; a non-empty "thumb" URL is loaded into the
     * splash view with the bundled image as placeholder and error image, and any exception keeps
     * the current image.
     */
    protected void getSplash() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", "kaijiguanggao");
        RetrofitApi.getService(NewMediaApi.class).baseQuest(params)
                .enqueue(new BaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                        try {
                            String photo_url = object.getString("thumb");
                            if (!StringUtils.isEmpty(photo_url)) {
                                GlideApp.with(AppUtils.getAppContext())
                                        .asBitmap()
                                        .load(photo_url)
                                        .error(R.mipmap.img_splash)
                                        .placeholder(R.mipmap.img_splash)
                                        .into(mIvSplash);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void onFail(String errMsg) {
                    }
                });
    }


    /**
     * Asks for storage, location and camera permissions in one request; getSplash runs only when
     * they are granted, and a denial does nothing.
     */
    private void requestPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.addAll(Arrays.asList(Permission.Group.STORAGE));
        permissions.addAll(Arrays.asList(Permission.Group.LOCATION));
        permissions.addAll(Arrays.asList(Manifest.permission.CAMERA));
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        getSplash();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                    }
                },
                permissions.toArray(new String[permissions.size()]));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After any pause the countdown is already cancelled, so resuming goes straight to
        // MainActivity.
        if (isRestar) {
            toMain();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isRestar = true;
        tvJump.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeMessages(1);
            // Passing null clears every pending message and callback on this handler, including
            // any queued tick.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        System.gc();
    }

    /**
     * Holds only a weak reference, so a queued message does not keep the activity alive; a message
     * that arrives after the activity has been collected is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<SplashActivity> mActivityReference;

        MyHandler(SplashActivity activity) {
            mActivityReference = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // Code 1 is the countdown tick; other codes are ignored.
                    case 1:
                        if (messageToDo != null) {
                            messageToDo.nextToDo();
                        }
                        break;
                }
            }
        }

        /**
         * Set from initView; until it is set, a tick does nothing.
         */
        MessageToDo messageToDo;

        interface MessageToDo {
            void nextToDo();
        }

        private void setMessageToDo(MessageToDo messageToDo) {
            this.messageToDo = messageToDo;
        }
    }

}
