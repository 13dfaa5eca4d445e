/*
 * Hosts a web page named by a JSON extra and lets that page drive native features through a
 * WmAndroidInterface exposed as "bridgeInterface". The location client is built during initView
 * but starts only when the page calls toStartLocation and permission is granted; it then takes a
 * single fix and passes it to toH5Location. The page can also call toOpenCamera, which opens the
 * zxing scan screen once camera permission is granted. onActivityResult sends the scanned text
 * back to toH5ScanResult.
 */
package com.briravio.wmlib.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.king.zxing.CaptureActivity;
import com.briravio.common.base.BaseWebActivity;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.R;
import com.briravio.wmlib.util.WmAndroidInterface;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.umeng.socialize.UMShareAPI;

public class WmWebHomeActivity extends BaseWebActivity {
    private WmAndroidInterface androidInterface;
    /**
     * Only url and title are read from the JSON. isHideTitle is never assigned here, so the title
     * bar stays visible.
     */
    private String loadUrl = "", title = "",jsonString;
    private boolean isForeground = false,isHideTitle = false;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;


    public static void actionStart(Context context,String jsonString){
        Intent intent = new Intent(context, WmWebHomeActivity.class);
        intent.putExtra("param1",jsonString);
        ActivityUtils.startActivity(context,intent);
    }

    @Override
    protected void initView() {
        jsonString = getIntent().getStringExtra("param1");
        JSONObject JSObject = JSON.parseObject(jsonString);
        loadUrl = JSObject.getString("url");
        title = JSObject.getString("title");
        // initLocation runs unconditionally, unlike on the detail screen, so mLocationClient
        // exists before any bridge call can start it.
        super.initView();
        initLocation();
        androidInterface = new WmAndroidInterface(mAgentWebX5,this);
        topBar.setTitle(title).setBgDrawable(R.mipmap.wm_bg_img_title)
                .setVisibility(isHideTitle ? View.GONE : View.VISIBLE);

        topBar.setLeftClickListener(new TopBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
              if (!mAgentWebX5.back()){
                  finish();
              }
            }
        });



        // Page scripts call native methods through "bridgeInterface", not the "javaInterface" name
        // used by WmNewsWebDetailActivity.
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("bridgeInterface", androidInterface);
    }


    /**
     * This runs only when the page requests toStartLocation. A grant starts location; a denial
     * sends the page no reply.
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
                if (aMapLocation != null) {
                    // A successful fix sends longitude, latitude and the key "address" to
                    // toH5Location. The detail screen uses the key "placeName" instead.
                    if (aMapLocation.getErrorCode() == 0) {
                        double longitude = aMapLocation.getLongitude();
                        double latitude = aMapLocation.getLatitude();

                        //地址信息
                        String address = aMapLocation.getAddress();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("longitude",longitude);
                        jsonObject.put("latitude",latitude);
                        jsonObject.put("address",address);

                        if (mAgentWebX5 != null) {
                            mAgentWebX5.getJsEntraceAccess().quickCallJs("toH5Location",jsonObject.toJSONString());
                        }

                    } else {

                        //定位失败:
                        //错误码errCode，错误信息errInfo。
                        LogUtils.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        // Only error code 12 shows the location-permission toast; every other
                        // failure is only logged.
                        if (aMapLocation.getErrorCode() == 12) {
                            ToastUtils.showToast("请打开定位权限和定位位置信息");
                        }
                    }
                }
            }
        };

        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();


        // setOnceLocation(true) makes each startLocation deliver a single fix, so the page has to
        // call toStartLocation again to get a new position.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置需要地址信息
        mLocationOption.setNeedAddress(true);
        //允许模拟位置
        mLocationOption.setMockEnable(true);
        //3s定位一次
        mLocationOption.setInterval(3000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

    }

    @Override
    protected void initClick() {
        super.initClick();
        androidInterface.setClickCallback(new WmAndroidInterface.ClickCallback() {
            @Override
            public void htmlClickBack() {
                finish();
            }
        });

        // Both callbacks fire on page requests. initClick must run after initView, because
        // androidInterface is created there.
        androidInterface.setToClickBack(new WmAndroidInterface.ToClickBack() {
            @Override
            public void toOpenCamera() {
                PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // Request code 153 ties this launch to the scan-result branch in
                        // onActivityResult.
                        ActivityUtils.startActivityForResult(mContext,
                                CaptureActivity.class,
                                153);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                },Manifest.permission.CAMERA);
            }

            @Override
            public void toStartLocation() {
                questPermission();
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
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 153 is handled here; the SCAN_RESULT extra is
        // passed unchanged to toH5ScanResult. Results with other request codes go only to the
        // share SDK above.
        if (resultCode == RESULT_OK && requestCode == 153){
            String scanResult = data.getStringExtra("SCAN_RESULT");

            mAgentWebX5.getJsEntraceAccess().quickCallJs("toH5ScanResult",scanResult);
        }

    }

    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        super.onDestroy();
        // The client is stopped, its listener detached and the client destroyed in that order,
        // after the share SDK release and the base teardown.
        if (mLocationClient!=null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }
    }


}
