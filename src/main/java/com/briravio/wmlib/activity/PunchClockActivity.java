/*
 * Runs a check-in screen for an activity. It shows the activity's times and place, a ticking clock
 * and the device's street address, and it lets the user check in only after a live photo is
 * uploaded and the position lies within the activity's sign-in range. initView starts the location
 * client and asks for location and camera permission. Each location fix updates latitude and
 * longitude and calls compareDistance, which enables or disables the check-in card. The camera
 * result is uploaded through the presenter, and its success callback keeps the returned path in
 * liveImgPath. Clicking the card sends the member, coordinates, photo path, address and activity
 * id to the presenter, and a success reply closes the screen.
 */
package com.briravio.wmlib.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.MapHelper;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IPunchClockView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.HDDetailBean;
import com.briravio.wmlib.presenter.PunchClickPresenter;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.io.File;
import java.util.List;

public class PunchClockActivity extends BaseActivity<PunchClickPresenter> implements IPunchClockView {

    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.iv_to_add)
    ImageView ivToAdd;
    @BindView(R2.id.iv_show)
    ImageView ivToShow;
    @BindView(R2.id.iv_delete)
    ImageView ivToDelete;
    @BindView(R2.id.tv_place)
    TextView tvPlace;
    @BindView(R2.id.cv_btn)
    CardView cvClock;
    @BindView(R2.id.tv_btn_txt)
    TextView tvBtnTxt;
    @BindView(R2.id.tv_time)
    TextView textView;
    @BindView(R2.id.tv_location)
    TextView tvLocation;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Drives the on-screen clock: each message rewrites tv_time with the current time and
     * schedules the next message one second later. One initial message therefore keeps it ticking
     * until onDestroy removes the pending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            textView.setText(DateUtils.getHSS(System.currentTimeMillis()));
            this.sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * Activity passed in by actionStart under the "param0" extra; compareDistance and the check-in
     * request read its coordinates, sign-in range and id.
     */
    private HDDetailBean hdDetailBean;
    /**
     * Last successful location fix, written by the location listener; both values stay 0.0 until
     * the first fix arrives.
     */
    private double latitude, longitude;
    /**
     * Server path of the uploaded photo, set in uploadImgSuccess and sent as livePic.
     */
    private String liveImgPath;

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_punch_clock;
    }

    @Override
    protected PunchClickPresenter createPresenter() {
        return new PunchClickPresenter(this);
    }

    /**
     * Puts the bean into the "param0" extra, which initView reads back with getSerializableExtra
     * and casts to HDDetailBean.
     */
    public static void actionStart(Context context, HDDetailBean bean) {
        Intent intent = new Intent(context, PunchClockActivity.class);
        intent.putExtra("param0", bean);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // initLocation has to run before questPermission, because the grant callback calls
        // startLocation on the client that initLocation creates.
        initLocation();
        questPermission();
        setTitleTxt("活动打卡");
        hdDetailBean = (HDDetailBean) getIntent().getSerializableExtra("param0");
        // Without a bean the labels stay empty and the clock never starts, since the first delayed
        // message is only sent here.
        if (hdDetailBean != null) {
            tvStartTime.setText("活动开始时间：" + hdDetailBean.getStartTime());
            tvEndTime.setText("活动结束时间：" + hdDetailBean.getEndTime());
            tvPlace.setText("活动地点：" + hdDetailBean.getPlace());
            textView.setText(DateUtils.getHSS(System.currentTimeMillis()));
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivToAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCamera();
            }
        });
        ivToDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivToShow.setVisibility(View.GONE);
                ivToAdd.setVisibility(View.VISIBLE);
                ivToDelete.setVisibility(View.GONE);
            }
        });
        cvClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ivToAdd visibility doubles as the photo flag. It stops being VISIBLE after a
                // successful upload, and the delete button makes it VISIBLE again, so a visible
                // add icon means there is no current photo.
                if (ivToAdd.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast("请上传一张现场照片");
                } else {
                    showLoadingDialog("");
                    JSONObject object = new JSONObject();
                    object.put("memberId", PartyUserUtil.getMember().getMemberId());
                    object.put("longitude", longitude);//经度lng
                    object.put("latitude", latitude);//纬度
                    object.put("livePic", liveImgPath);//使用返回的地址
                    // placeName is whatever address the latest good fix wrote into tv_location.
                    object.put("placeName", tvLocation.getText().toString());//地点名称
                    object.put("activityId", hdDetailBean.getId());//活动id
                    mPresenter.punchClock(object);
                }
            }
        });
    }

    /**
     * 拍照
     */
    private void toCamera() {
        // Opens the camera for one compressed PNG; the result comes back to onActivityResult under
        // request code 909.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .compress(true)
                .forResult(909);
    }

    /**
     * 权限请求
     */
    private void questPermission() {
        // On grant, the location client starts continuous updates. On denial nothing happens, so
        // no fix arrives and compareDistance never runs.
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        mLocationClient.startLocation();//启动定位
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                    }
                },
                Manifest.permission.ACCESS_COARSE_LOCATION,//地图
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);//相机
    }


    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.d("aMapLocation" + aMapLocation);
                // A fix with error code 0 updates the stored coordinates and the address, then
                // rechecks the range. Any other code is only logged, and the previous coordinates
                // stay in place.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容
                        latitude = aMapLocation.getLatitude();//纬度
                        longitude = aMapLocation.getLongitude();//经度

                        tvLocation.setText(aMapLocation.getAddress());
                        // The range is rechecked on every fix, about every 3000 ms as set below,
                        // so the card can switch on and off as the user moves.
                        compareDistance(latitude, longitude);
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        LogUtils.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        if (aMapLocation.getErrorCode() == 12) {
                            //缺少定位权限
                            ToastUtils.showToast("请打开定位权限和定位位置信息");
                        }
                    }
                }
            }
        };
        //将监听设置到定位
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //关闭单次定位，持续定位
        mLocationOption.setOnceLocation(false);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //不允许调用模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔，单位毫秒
        mLocationOption.setInterval(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 比较打卡范围
     */
    private void compareDistance(double lati, double longi) {
        //arg0,arg1:起点位置的经纬度,arg2,arg3:终点位置的经纬度
        if (StringUtils.isEmpty(hdDetailBean.getLatitude()) || StringUtils.isEmpty(hdDetailBean.getLongitude())) {
            // The bean's latitude and longitude are strings. If either is empty, no distance can
            // be computed, so the card gets the same disabled look and 外勤范围 text as an
            // out-of-range position.
            cvClock.setCardBackgroundColor(Color.parseColor("#E7C97A"));
            cvClock.setEnabled(false);
            tvBtnTxt.setText("外勤范围");
            return;
        }
        // MapHelper.distance takes longitude before latitude for both points; Double.parseDouble
        // throws NumberFormatException if a bean string is not numeric.
        Log.i("clock", "compareDistance: >>" + MapHelper.distance(longi, lati, Double.parseDouble(hdDetailBean.getLongitude()), Double.parseDouble(hdDetailBean.getLatitude())));
        // Example: with signInRange 100, a distance of 80 enables the card and shows 活动打卡, while
        // 120 disables it. The comparison is inclusive, so exactly 100 still counts as inside.
        if (MapHelper.distance(longi, lati, Double.parseDouble(hdDetailBean.getLongitude()), Double.parseDouble(hdDetailBean.getLatitude())) <= hdDetailBean.getSignInRange()) {
            cvClock.setCardBackgroundColor(Color.parseColor("#2EA4FE"));
            cvClock.setEnabled(true);
            tvBtnTxt.setText("活动打卡");
        } else {
            cvClock.setCardBackgroundColor(Color.parseColor("#E7C97A"));
            cvClock.setEnabled(false);
            tvBtnTxt.setText("外勤范围");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed camera results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909://相机
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result != null && !result.isEmpty()) {
                        //如果开启压缩
                        if (StringUtils.isEmpty(result.get(0).getCompressPath())) {
                            ToastUtils.showToast("图片地址无效");
                            return;
                        }
                        uploadImg(new File(result.get(0).getCompressPath()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传
     */
    private void uploadImg(File file) {
        // Either uploadImgSuccess or uploadImgFail dismisses this loading dialog.
        showLoadingDialog("");
        mPresenter.upLoadImg(file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued messages stops the once-a-second clock loop from touching views
        // after the screen is destroyed.
        handler.removeMessages(0);
        handler = null;
        if (null != mLocationClient) {
            // Stopping, unregistering and destroying the client in this order ends the continuous
            // updates started when permission was granted.
            mLocationClient.stopLocation();//停止定位
            mLocationClient.unRegisterLocationListener(mLocationListener);//解绑监听器
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void uploadImgSuccess(String result) {
        dissMissDialog();
        // INVISIBLE keeps the add icon's space in the layout; what the check-in click tests is
        // only that the icon is no longer VISIBLE.
        ivToAdd.setVisibility(View.INVISIBLE);
        ivToShow.setVisibility(View.VISIBLE);
        ivToDelete.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        // The upload reply is parsed as DataResponse and its data field is cast to String. That
        // string is both kept for livePic and loaded into ivToShow.
        DataResponse dataResponse = JSON.parseObject(result, DataResponse.class);
        object.put("avatar", dataResponse.getData());
        liveImgPath = (String) dataResponse.getData();
        GlideUtil.load(this, R.mipmap.wm_img_party_default, (String) dataResponse.getData(), ivToShow);

    }

    @Override
    public void uploadImgFail() {
        dissMissDialog();
    }

    @Override
    public void punchClockSuccess(String result) {
        dissMissDialog();
        JSONObject object = JSON.parseObject(result);
        // Only code 10000 counts as success. It posts true on the "login_flag" bus channel for
        // other observers and closes the screen; any other code shows the server's message and
        // leaves the screen open.
        if (object.getIntValue("code") == 10000) {
            ToastUtils.showToast("打卡成功");
            LiveDataBus.get().with("login_flag").postValue(true);
            finish();
        } else {
            ToastUtils.showToast(object.getString("message"));
        }
    }

    @Override
    public void punchClockFail() {
        // A failed request only closes the dialog, so the user can tap the card again.
        dissMissDialog();
    }
}
