/*
 * Opens a web page described by a JSON string in the start intent and shapes the screen from it:
 * title, optional share button, hidden top bar, reload on message and an optional location feed.
 * It exposes an AndroidInterface object to page scripts and listens on two LiveDataBus channels,
 * one to reload the page and one to retitle it while visible. When the JSON asks for location, it
 * builds a repeating high-accuracy location client, asks for permissions and pushes each good fix
 * to the page through a script call. The location client is stopped and released in onDestroy.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.briravio.common.base.BaseWebActivity;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.util.AndroidInterface;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * Description : 加载H5页面
 */

public class DJNewsWebDetailActivity extends BaseWebActivity {

    private AndroidInterface androidInterface;
    /**
     * All read from the start JSON; refreshFlag and needToShare act only as flags by being empty
     * or not, and their content is never used.
     */
    private String loadUrl = "", title = "", jsonString,refreshFlag,needToShare;
    /**
     * True from onResume until onStop; it limits title changes to a screen the user can see.
     */
    private boolean isForeground = false;
    private String coverImg = "";
    private boolean isHideTitle =  false;

    /**
     * jsonString should be a JSON object with at least url; absent keys read as null strings and
     * false booleans in initView.
     */
    public static void actionStart(Context context,String jsonString) {
        Intent intent = new Intent(context, DJNewsWebDetailActivity.class);
        intent.putExtra("PARAM1", jsonString);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void initView() {
        jsonString = getIntent().getStringExtra("PARAM1");
        // A missing PARAM1 gives a null object here and the next line then fails, so callers must
        // always pass a JSON object.
        JSONObject jsonObject = JSON.parseObject(jsonString);
        loadUrl = jsonObject.getString("url");
        title = jsonObject.getString("title");
        refreshFlag = jsonObject.getString("noRefresh");
        needToShare = jsonObject.getString("needToShare");
        coverImg = jsonObject.getString("coverImg");
        isHideTitle = jsonObject.getBooleanValue("isHideTitle");
        isNeedToLocation = jsonObject.getBooleanValue("isToLocation");
        super.initView();
        // Uses mAgentWebX5, so it is created only after super.initView().
        androidInterface = new AndroidInterface(mAgentWebX5,this);
        topBar.setTitle(title).hideSpace()
                .setBgDrawable(R.drawable.bg_dj_title)
                .setVisibility(View.VISIBLE);
        topBar.setLeftClickListener(new TopBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The top-bar back button first steps back through the page's history; only when
                // there is none does the screen close.
                if (!mAgentWebX5.back()) {
                    finish();
                }
            }
        });
        if (isHideTitle){
            topBar.setVisibility(View.GONE);
        }
        // Reload messages are observed only when the JSON has no noRefresh value.
        if(StringUtils.isEmpty(refreshFlag)) {
            LiveDataBus.get().with("reload_flag", String.class).observe(this, toReload);
        }
        if(!StringUtils.isEmpty(needToShare)){
            topBar.addRightText("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidInterface.toShare(loadUrl,title,coverImg,title);
                }
            });
        }
        // Observed with this activity as lifecycle owner, so delivery stops once it is destroyed.
        LiveDataBus.get().with("change_title",String.class).observe(this,changeTitle);
        // Page scripts reach androidInterface under the name javaInterface.
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface",androidInterface);

        // initLocation must run before questPermission, because the grant callback starts
        // mLocationClient and would find it null otherwise.
        if (isNeedToLocation) {
            initLocation();
            //请求权限
            questPermission();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // A back action from the page closes the screen directly, unlike the top-bar arrow, which
        // tries the web history first.
        androidInterface.setClickCallback(new AndroidInterface.ClickCallback() {
            @Override
            public void htmlClickBack() {
                finish();
            }
        });
    }

    @Override
    public String getUrl() {
        return loadUrl;
    }

    /**
     * Only the exact message "whole" reloads the page; any other value on the channel is ignored.
     */
    protected Observer<String> toReload = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            if ("whole".equals(s)) {
                if (mAgentWebX5 != null) {
                    mAgentWebX5.getLoader().reload();
                }
            }
        }
    };


    protected Observer<String> changeTitle = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            // Empty titles and titles that arrive while this screen is stopped are ignored, so a
            // copy of this screen in the background keeps its own title.
            if (!StringUtils.isEmpty(s)&&isForeground){
                topBar.setTitle(s);
            }
        }
    };


    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share API so that the callbacks of a finished share can
        // run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        super.onDestroy();


        // The client exists only when the JSON asked for location; stopping it, removing the
        // listener and destroying it ends the three-second updates.
        if (mLocationClient != null) {
            // 关闭定位并移除监听
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }

    }




    // 处理h5定位请求
    private void questPermission() {
        // Location starts only in the grant callback; the denial callback does nothing, so the
        // page then gets no positions.
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                mLocationClient.startLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
        }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CAMERA");
    }


    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;
    private boolean isNeedToLocation = false;
    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(mContext);
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.d("aMapLocation" + aMapLocation);
                if (null != aMapLocation) {
                    // Error code 0 marks a valid fix; longitude, latitude and address go to the
                    // page's toH5LocationValue function as one JSON string.
                    if (aMapLocation.getErrorCode() == 0) {
                        //把经纬度和地址传给H5
                        JSONObject json = new JSONObject();
                        json.put("longitude", aMapLocation.getLongitude());
                        json.put("latitude", aMapLocation.getLatitude());
                        json.put("placeName", aMapLocation.getAddress());
                        if (mAgentWebX5 != null) {
                            mAgentWebX5.getJsEntraceAccess().quickCallJs("toH5LocationValue", json.toJSONString());
                        }
                    } else {
                        //定位失败时，记录错误码和错误信息
                        LogUtils.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        // Only this code shows a toast asking the user to turn on location
                        // permission and services; other failures are just logged.
                        if (aMapLocation.getErrorCode() == 12) {
                            ToastUtils.showToast("请打开定位权限和定位位置信息");
                        }
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // Continuous mode with the 3000 ms interval below means the listener fires about every
        // three seconds until onDestroy, calling into the page each time.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setNeedAddress(true);
        //允许模拟位置
        mLocationOption.setMockEnable(true);
        //定位间隔，单位是毫秒
        mLocationOption.setInterval(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

}
