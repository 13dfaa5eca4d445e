/*
 * Shows a web page whose URL is passed in as an argument and adds location and weather behavior
 * around it. When the view is created, it sets up an AMap location client, asks for coarse
 * location permission and starts continuous updates only if permission is granted. Each successful
 * fix stores the area code in adcode. The fragment also listens on the "reload_flag" bus channel
 * and reloads the page for certain messages. The weather methods fetch live weather, add a
 * tappable weather view to the top bar and swap the bar's background to match the weather text.
 * onDestroy stops and releases the location client.
 */
package com.briravio.xzApp.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.MineActivity;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;
import com.tsy.sdk.myokhttp.util.LogUtils;

import retrofit2.Call;

public class NewsWebFragment extends WebBaseFragment {
    private GlideImageLoader glideImageLoader;
    private ImageView ivHead;
    private String loadUrl;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Updated on every successful location fix from AMapLocation.getAdCode.
     */
    private String adcode;

    /**
     * The URL is stored under "PARAM1", the key getUrl reads back.
     */
    public static NewsWebFragment getInstance(String url){
        NewsWebFragment newsWebFragment = new NewsWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM1", url);
        newsWebFragment.setArguments(bundle);
        return newsWebFragment;
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        glideImageLoader=new GlideImageLoader();
        topBar.setLeftVisibility(View.INVISIBLE).setTitle(getString(R.string.app_name));
        // initLocation must come before questPermission, because the grant callback calls
        // mLocationClient.startLocation; in the reverse order, a grant delivered immediately would
        // find the client null.
        initLocation();
        questPermission();
        // The observer is registered with this fragment as the lifecycle owner, so it is tied to
        // the fragment's lifecycle.
        LiveDataBus.get().with("reload_flag", String.class).observe(this, toReload);
    }

    @Override
    public void onResume() {
        super.onResume();
        VIPInfo vipInfo=SpUtils.getBean("user_info",VIPInfo.class);
        topBar.addRightImage(R.mipmap.ic_mine, vipInfo!=null?vipInfo.getAvatar():"", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mContext, MineActivity.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The client is stopped, then the listener is unregistered, then the client is destroyed,
        // all before super.onDestroy; the null check covers a fragment whose view was never
        // initialized.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String getUrl() {
        // Read fresh from the arguments on each call; the result is also cached in loadUrl.
        loadUrl=getArguments().getString("PARAM1");
        return loadUrl;
    }
    private void questPermission(){
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // Location starts only on a grant; a denial leaves the client idle, so adcode
                // stays null.
                mLocationClient.startLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
        },Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 初始化定位信息
     */
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.d("aMapLocation"+aMapLocation);
                if (null != aMapLocation) {
                    // Error code 0 is treated as a successful fix; any other code is logged with
                    // its error info.
                    if (aMapLocation.getErrorCode() == 0){
                        adcode = aMapLocation.getAdCode();
                    } else {
                        LogUtils.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        // Only this specific error code also shows a toast asking the user to turn
                        // on location permission and location services; other errors are only
                        // logged.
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
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //持续定位，并返回地址信息
        mLocationOption.setOnceLocation(false);
        // Address lookup is enabled so that fixes carry address fields such as the area code read
        // into adcode.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

    }

    private void getWeatherInfo(String cityname){
        // The full endpoint is passed as a dynamic URL together with the city name and a key, and
        // the JSON reply arrives through BaseCallBack.
        RetrofitApi.getService(NewMediaApi.class).getWeatherInfo("https://restapi.amap.com/v3/weather/weatherInfo?",cityname,"YOUR_AMAP_WEB_KEY").enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                try {
                    // Only the first element of "lives" is used; a missing or empty array logs an
                    // error and adds no weather view.
                    if (response.getJSONArray("lives")!=null&&response.getJSONArray("lives").size()>0){
                        JSONObject jsonObject=response.getJSONArray("lives").getJSONObject(0);
                        if (jsonObject!=null){
                            showWeather(jsonObject);
                        }
                    }else {
                        LogUtils.e("获取天气信息错误");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            protected void onFail(String message) {
                LogUtils.e("获取天气信息错误" + message);
            }
        });
    }

    private void showWeather(JSONObject weatherBean){
        // Inflated with no parent because the view is attached to the top bar afterwards.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.weather_show_layout,null);
        ImageView ivWeather=view.findViewById(R.id.iv_weather);
        TextView tvWeather=view.findViewById(R.id.tv_weather_type);
        TextView tvDu=view.findViewById(R.id.tv_weather_du);
        setWeatherIV(ivWeather,tvWeather,weatherBean.getString("weather"));
        // An empty temperature gives blank text; otherwise the unit is appended, so "25" becomes
        // "25℃".
        tvDu.setText(StringUtils.isEmpty(weatherBean.getString("temperature"))?"":weatherBean.getString("temperature")+"℃");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the weather view opens WebviewActivity, passing the URL and title as the
                // "url" and "title" extras.
                Intent intent=new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url","https://tianqi.qq.com/index.htm");
                intent.putExtra("title","天气预报");
                ActivityUtils.startActivity(mContext,intent);
            }
        });
        topBar.addLeftView(view);
    }

    /**
     * Matches the weather text by substring in a fixed order (晴, 云, 雨, 雪), and the first match
     * sets both the icon and the top bar background. For example, 晴转多云 contains both 晴 and 云 and
     * gets the sunny icon because 晴 is checked first. Snow reuses the rain background. Empty text
     * sets the cloud icon and blank text and leaves the background unchanged.
     */
    private void setWeatherIV(ImageView imageView,TextView textView, String weather) {
        if (StringUtils.isEmpty(weather)) {
            imageView.setImageResource(R.mipmap.icon_yun);
            textView.setText("");
            return;
        }
        textView.setText(weather);
        if (weather.contains("晴")) {
            imageView.setImageResource(R.mipmap.icon_qing);
            topBar.setBgDrawable(R.mipmap.img_qing_bg);
        } else if (weather.contains("云")) {
            imageView.setImageResource(R.mipmap.icon_yun);
            topBar.setBgDrawable(R.mipmap.img_dy_bg);
        } else if (weather.contains("雨")) {
            imageView.setImageResource(R.mipmap.icon_yu);
            topBar.setBgDrawable(R.mipmap.img_yu_bg);
        } else if (weather.contains("雪")) {
            imageView.setImageResource(R.mipmap.icon_xue);
            topBar.setBgDrawable(R.mipmap.img_yu_bg);
        } else {
            imageView.setImageResource(R.mipmap.icon_yun);
            topBar.setBgDrawable(R.mipmap.img_dy_bg);
        }
    }

    /**
     * Ignores messages while mAgentWebX5 is still null and reloads the page only for "only", "all"
     * or "whole"; any other message, including null, does nothing.
     */
    protected Observer<String> toReload = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String msg) {
            if (mAgentWebX5 == null)
                return;
            if ("only".equals(msg) || "all".equals(msg) || "whole".equals(msg)) {
                mAgentWebX5.getLoader().reload();// 刷新
            }
        }
    };
}
