/*
 * Lets the user pick their current place. Once location permission is granted, it takes a single
 * AMap fix, shows the city in tvCs, and searches for up to ten points of interest within 5000
 * metres of that fix, filling the list with them. Tapping a list row, the city row or the empty
 * row ends the activity with result code 1 and an "adree" extra. That extra holds city·title, the
 * city alone, or an empty string. The adapter and the search callback share poiItems, so the list
 * shows whatever the callback appends.
 */
package com.briravio.xzApp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.adapter.LocationAdapter;
import com.briravio.xzApp.view.NoScrollListView;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.tv_cs)
    TextView tvCs;
    @BindView(R.id.lv)
    NoScrollListView lv;
    private LocationAdapter locationAdapter;
    private PoiResult poiResult;
    /**
     * Kept so onPoiSearched can drop any result whose query is not this one.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    //声明AMapLocationClient类对象
    public  AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public  AMapLocationClientOption mLocationOption = null;
    /**
     * This same list instance is handed to the adapter, so it must be changed in place, not
     * reassigned, for notifyDataSetChanged to show new rows.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    public AMapLocationListener mLocationListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_location;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("我的位置").hideSpace().setWhiteModel(true);
        locationAdapter = new LocationAdapter(poiItems,mContext);
        lv.setDividerHeight(0);
        lv.setAdapter(locationAdapter);
        // The client is created before the permission request because the granted callback calls
        // startLocation on it; if permission is denied, location never starts and the list stays
        // empty.
        initLocation();
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                mLocationClient.startLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtils.showToast("请打开定位权限");
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected void initClick() {
        super.initClick();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with tvCs showing city C and a row titled T, the returned address is
                // C·T. Rows exist only after a successful fix, which also set the city text.
                finishActivity(tvCs.getText().toString()+"·"+poiItems.get(position).getTitle());
            }
        });
        tvNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string tells the caller that no location was chosen.
                finishActivity("");
            }
        });
        tvCs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity(tvCs.getText().toString());
            }
        });
    }

    /**
     * 关闭页面
     */
    private void finishActivity(String address) {
        // The result code is 1, not RESULT_OK, so the caller must check for 1 and read the "adree"
        // extra.
        Intent intent = new Intent();
        //把返回数据存入Intent
        intent.putExtra("adree", address);
        //设置返回数据
        setResult(1, intent);
        //关闭Activity
        finish();
    }

    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(mContext);
        //定位监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.d("aMapLocation" + aMapLocation);
                // A null location is ignored without any message; error code 0 is the only case
                // treated as success.
                if (null != aMapLocation) {
                    //可在其中解析amapLocation获取相应内容。
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        tvCs.setText(aMapLocation.getCity());
                        //以当前位置为中心点向周边搜索
                        double latitude = aMapLocation.getLatitude();//获取纬度
                        double longitude = aMapLocation.getLongitude();//获取经度
                        LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
                        // Each successful fix starts one nearby search; with once-location set,
                        // one fix is expected per startLocation call.
                        getNearbyAddress(latLonPoint);
                    } else {
                        ToastUtils.showToast("定位失败");
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        LogUtils.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // Battery-saving mode with a single fix; address info is requested so that getCity has a
        // value.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 设置需要检索的位置
     */
    private void getNearbyAddress(LatLonPoint point) {
        // 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        query = new PoiSearch.Query("", "", "");
        // With an empty keyword, type and city, the search is limited only by the bound set below,
        // and page 0 of size 10 returns at most ten items.
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        if (point != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(point, 5000, true));// 设置搜索区域为以point点为圆心，其周围5000米范围
            poiSearch.searchPOIAsyn();// 异步搜索

        }
    }

    /**
     * 结果回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // Only code 1000 is treated as success; any other code shows a failure toast. A successful
        // result whose query differs from the current one is dropped without a message.
        if (i == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // Items are appended rather than replacing earlier ones, and the shared list
                    // makes the adapter show them after the notify call.
                    poiItems.addAll(poiResult.getPois());
                    locationAdapter.notifyDataSetChanged();
                }
            }else{
                ToastUtils.showToast("暂无数据");
            }
        } else {
            ToastUtils.showToast("获取周边信息失败");
        }
    }


    /**
     * Left empty; only area searches are started in this activity.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if initView ran; it is stopped, its listener unregistered, and
        // then destroyed to release the location service.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }
    }

}
