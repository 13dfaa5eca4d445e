/*
 * Shows a web page in the web view owned by BaseWebActivity, configured from one JSON string
 * passed as an intent extra, and links that page to native features. initView parses the URL, the
 * title and the flags, then registers LiveDataBus observers that reload the page, retitle the bar
 * or push the member id into it. It also exposes a WmAndroidInterface to page JavaScript as
 * "javaInterface". When isToLocation is set, it runs continuous AMap location updates once
 * permission is granted and pushes each fix to the page. onDestroy releases the share SDK and the
 * location client.
 */
package com.briravio.wmlib.activity;

import android.Manifest;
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
import com.briravio.wmlib.R;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.WmAndroidInterface;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.umeng.socialize.UMShareAPI;

public class WmNewsWebDetailActivity extends BaseWebActivity {
    private WmAndroidInterface androidInterface;
    /**
     * refreshFlag and needToShare are only tested for emptiness, and their content is never used.
     */
    private String loadUrl = "", title = "",refreshFlag,needToShare,jsonString;
    /**
     * isForeground is true between onResume and onStop, and it gates title changes that arrive
     * over the bus.
     */
    private boolean isForeground = false,isFirstLoad = true,isHideTitle = false,isNeedToLocation = false;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;

    public static void actionStart(Context context,String jsonString){
        Intent intent = new Intent(context, WmNewsWebDetailActivity.class);
        intent.putExtra("param1",jsonString);
        ActivityUtils.startActivity(context,intent);
    }

    @Override
    protected void initView() {
        jsonString = getIntent().getStringExtra("param1");
        // Missing keys read as null strings and false booleans. So a JSON with only "url" and
        // "title" shows the bar, turns on reload listening, adds no share button and starts no
        // location.
        JSONObject JSObject = JSON.parseObject(jsonString);
        loadUrl = JSObject.getString("url");
        title = JSObject.getString("title");
        refreshFlag = JSObject.getString("noRefresh");
        needToShare = JSObject.getString("needToShare");
        isHideTitle = JSObject.getBooleanValue("isHideTitle");
        isNeedToLocation = JSObject.getBooleanValue("isToLocation");

        // loadUrl is parsed before super.initView runs, so getUrl already returns the parsed URL
        // during the base setup.
        super.initView();
        // initClick dereferences androidInterface, so it has to run after this assignment.
        androidInterface = new WmAndroidInterface(mAgentWebX5,this);
        topBar.setTitle(title).setBgDrawable(R.mipmap.wm_bg_img_title)
                .setVisibility(isHideTitle ? View.GONE : View.VISIBLE);

        topBar.setLeftClickListener(new TopBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // back() navigates when history exists; otherwise the page is closed.
                if (!mAgentWebX5.back()){
                    finish();
                }
            }
        });

        //是否需要启动刷新监听
        if (StringUtils.isEmpty(refreshFlag)){
            // Listening is on only when noRefresh is absent or empty. In that case the value
            // "whole" posted to reload_flag reloads the page.
            LiveDataBus.get().with("reload_flag",String.class).observe(this ,toReload);
        }

        //需要分享
        if (!StringUtils.isEmpty(needToShare)){
            topBar.addRightText("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This passes the current URL and the title, with the title repeated as the
                    // fourth argument and an empty string as the third.
                    androidInterface.toShare(loadUrl,title,"",title);
                }
            });
        }
        //H5 修改标题
        LiveDataBus.get().with("change_title",String.class).observe(this ,changeTitle);
        //监听用户是否强制登录或退出登录
        LiveDataBus.get().with("login_flag",Boolean.class).observe(this ,isLoginOrLogout);
        //监听 是否需要刷新打卡列表
        LiveDataBus.get().with("refresh_punch",Boolean.class).observe(this,toRefreshPunch);

        // Page scripts must use the name "javaInterface" here. WmWebHomeActivity registers the
        // same kind of bridge as "bridgeInterface".
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface", androidInterface);

        // initLocation must run before questPermission, because the grant callback calls
        // startLocation on mLocationClient.
        if (isNeedToLocation){
            initLocation();
            questPermission();
        }
    }

    /**
     * This asks for both coarse and fine location. Only a grant starts updates; a denial does
     * nothing, so the page never receives a position.
     */
    private void questPermission(){
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                mLocationClient.startLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {

            }
        },Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void initLocation(){
        mLocationClient = new AMapLocationClient(mContext);

        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.d("aMapLocation" + aMapLocation);
                // A fix with error code 0 is sent as a JSON string to the page function
                // toH5LocationValue. For example, longitude 116.4 and latitude 39.9 produce
                // {"longitude":116.4,"latitude":39.9,"placeName":"..."}.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        double longitude = aMapLocation.getLongitude();
                        double latitude = aMapLocation.getLatitude();
                        //地址信息
                        String address = aMapLocation.getAddress();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("longitude",longitude);
                        jsonObject.put("latitude",latitude);
                        jsonObject.put("placeName",address);

                        // This skips the JavaScript call when the web object is null at the moment
                        // a fix arrives.
                        if (mAgentWebX5 != null) {
                            mAgentWebX5.getJsEntraceAccess().quickCallJs("toH5LocationValue",jsonObject.toJSONString());
                        }

                    } else {

                        //定位失败:
                        //错误码errCode，错误信息errInfo。
                        LogUtils.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        // Only error code 12 shows a toast asking the user to turn on location
                        // permission and services; every other failure is only logged.
                        if (aMapLocation.getErrorCode() == 12) {
                            ToastUtils.showToast("请打开定位权限和定位位置信息");
                        }
                    }
                }
            }
        };

        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();


        // High-accuracy mode combined with setOnceLocation(false) keeps fixes coming every 3000 ms
        // until onDestroy stops the client, so the page receives repeated calls.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置持续定位
        mLocationOption.setOnceLocation(false);
        //设置需要地址信息
        mLocationOption.setNeedAddress(true);
        //允许模拟位置
        mLocationOption.setMockEnable(true);
        //3s定位一次
        mLocationOption.setInterval(3000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

    }

    protected Observer<String> toReload = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            // Only the exact string "whole" reloads; any other value on reload_flag is ignored.
            if("whole".equals(s)){
                if (mAgentWebX5!=null) {
                    mAgentWebX5.getLoader().reload();
                }
            }
        }
    };

    protected Observer<String> changeTitle = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            // Empty titles are ignored. A title posted while the activity is stopped is dropped
            // rather than deferred, so it is never applied.
            if (!StringUtils.isEmpty(s) && isForeground){
                topBar.setTitle(s);
            }
        }
    };

    /**
     * Any login change, whether true or false, resends the member id; the Boolean value itself is
     * not read.
     */
    protected Observer<Boolean> isLoginOrLogout = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            //实时把更新的数据设置到 WebView
            toH5MemberId();

        }
    };

    protected Observer<Boolean> toRefreshPunch = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isRefreshPunch) {
            // A true value reloads the whole page, and false does nothing.
            if (isRefreshPunch){
                mAgentWebX5.getLoader().reload();
            }
        }
    };

    @Override
    protected void initClick() {
        super.initClick();
        // When the page asks to go back through the bridge, the activity closes outright instead
        // of stepping through web history, which is what the top bar does.
        androidInterface.setClickCallback(new WmAndroidInterface.ClickCallback() {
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
        // Results are forwarded to the share SDK so it can complete share or login flows started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The share SDK is released before super.onDestroy. The location client, which exists only
        // when isToLocation was set, is then stopped, unregistered and destroyed in that order.
        UMShareAPI.get(this).release();
        super.onDestroy();
        if (mLocationClient!=null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }
    }

    /**
     * This sends the logged-in member's id, or an empty string when no member is logged in, to the
     * page function logInOrOutTwo.
     */
    private void toH5MemberId(){
        String memberId = "";
        if (PartyUserUtil.isMemberLogin()){
            memberId = PartyUserUtil.getMember().getMemberId();
        }
        mAgentWebX5.getJsEntraceAccess().quickCallJs("logInOrOutTwo",memberId);
    }
}
