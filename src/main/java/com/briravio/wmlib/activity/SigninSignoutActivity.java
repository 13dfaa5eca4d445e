/*
 * Runs the check-in or check-out punch for an activity. It shows the activity's times and place
 * and a clock that ticks each second. It tracks the user's location and turns the punch button on
 * only inside the activity's sign-in range. The user must take and upload a live photo before
 * punching. initView builds the location client, asks for location and camera permissions, and
 * starts location once they are granted. Each location fix calls compareDistance. A camera result
 * is uploaded through the presenter, and the returned path is sent with the punch request.
 * onDestroy stops the clock and the location client.
 */
package com.briravio.wmlib.activity;

import android.Manifest;
import android.app.Activity;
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
import com.briravio.wmlib.Iview.ISigninSignoutView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.HDDetailBean;
import com.briravio.wmlib.presenter.SigninSignoutPresenter;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.io.File;
import java.util.List;

/**
 * description：签到打卡页面
 */
public class SigninSignoutActivity extends BaseActivity<SigninSignoutPresenter> implements ISigninSignoutView {
    @BindView(R2.id.cv_btn)
    CardView cvClock;
    @BindView(R2.id.tv_time)
    TextView textView;
    @BindView(R2.id.iv_show)
    ImageView ivToShow;
    @BindView(R2.id.tv_btn_txt)
    TextView tvBtnTxt;
    @BindView(R2.id.iv_delete)
    ImageView ivToDelete;
    @BindView(R2.id.iv_to_add)
    ImageView ivToAdd;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.tv_place)
    TextView tvPlace;
    @BindView(R2.id.tv_location)
    TextView tvLocation;
    /**
     * Read from intent extra "param0"; it supplies the times, place, coordinates, sign-in range
     * and activity id.
     */
    private HDDetailBean hdDetailBean;
    /**
     * Hold the latest good fix, and stay at 0.0 until the first one arrives.
     */
    private double latitude;
    private double longitude;
    public AMapLocationListener mLocationListener;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private int signType = 0;//0签到，1签退
    /**
     * The path returned by the upload response, not the local camera file.
     */
    private String liveImgPath;//现场照片路径

    /**
     * Writes the same "param0" and "param1" keys that initView reads; signType 0 means check-in
     * and 1 means check-out.
     */
    public static void actionStart(Context context, HDDetailBean bean, int signType) {
        Intent intent = new Intent(context, SigninSignoutActivity.class);//签到打卡
        intent.putExtra("param0", bean);
        intent.putExtra("param1", signType);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected SigninSignoutPresenter createPresenter() {
        return new SigninSignoutPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_punch_clock;
    }

    @Override
    protected void initView() {
        super.initView();
        // The client must exist before questPermission, because the grant callback calls
        // startLocation on it.
        initLocation();
        questPermission();
        hdDetailBean = (HDDetailBean) getIntent().getSerializableExtra("param0");
        signType = getIntent().getIntExtra("param1", 0);//0签到，1签退
        // Any value other than 0 gets the check-out title.
        setTitleTxt(signType == 0 ? "签到打卡" : "签退打卡");
        if (hdDetailBean != null) {
            tvStartTime.setText("签到开始时间：" + hdDetailBean.getPunchStartTime());
            tvEndTime.setText("签到结束时间：" + hdDetailBean.getPunchEndTime());
            tvPlace.setText("活动地点：" + hdDetailBean.getPlace());
            textView.setText(DateUtils.getHSS(System.currentTimeMillis()));
            // The clock starts only when a bean was passed; each tick schedules the next one.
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
                // Resets the views only; liveImgPath keeps its old value, but the punch check
                // reads ivToAdd's visibility, so a new photo is still required.
                ivToShow.setVisibility(View.GONE);
                ivToAdd.setVisibility(View.VISIBLE);
                ivToDelete.setVisibility(View.GONE);
            }
        });
        cvClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打卡
                if (ivToAdd.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast("请上传一张现场照片");
                    return;
                }
                showLoadingDialog("");
                JSONObject jsonObject = new JSONObject();
                // The member id comes from PartyUserUtil, and the address text is the last one
                // shown by the location listener.
                jsonObject.put("memberId", PartyUserUtil.getMember().getMemberId());
                jsonObject.put("longitude", longitude);
                jsonObject.put("latitude", latitude);
                jsonObject.put("livePic", liveImgPath);//现场照片路径
                jsonObject.put("placeName", tvLocation.getText().toString());//定位地址名称
                jsonObject.put("activityId", hdDetailBean.getId());//活动id
                jsonObject.put("status", signType);//0签到，1签退
                jsonObject.put("punchFlag", 1);
                mPresenter.signinSignout(jsonObject);
            }
        });
    }

    //每隔1秒更新时间
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            textView.setText(DateUtils.getHSS(System.currentTimeMillis()));
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    /*-------------------功能类---------------------*/
    private void toCamera() {
        // Request code 909 must match the check in onActivityResult; compression is turned on
        // because only the compressed path is uploaded.
        PictureSelector.create(SigninSignoutActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(".png")
                .compress(true)
                .forResult(909);
    }

    /**
     * 请求权限
     */
    private void questPermission() {
        // Location starts only after a grant; after a denial no fix ever arrives, so
        // compareDistance never runs.
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                // 开始定位
                mLocationClient.startLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.d("aMapLocation" + aMapLocation);
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();//获取纬度
                        longitude = aMapLocation.getLongitude();//获取经度
                        //现场地址信息
                        tvLocation.setText(aMapLocation.getAddress());
                        compareDistance(latitude, longitude);
                    } else {
                        //定位失败:
                        //错误码:aMapLocation.getErrorCode()
                        //错误信息:aMapLocation.getErrorInfo()
                        LogUtils.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        //错误码为12时，提示用户打开定位权限
                        if (aMapLocation.getErrorCode() == 12) {
                            ToastUtils.showToast("请打开定位权限和定位位置信息");
                        }
                    }
                }
            }
        };
        //传入定位回调
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //持续定位
        mLocationOption.setOnceLocation(false);
        //需要详细地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔
        mLocationOption.setInterval(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 比较和签到地点的距离
     *
     * @param lat1 当前纬度
     * @param lng1 当前经度
     */
    private void compareDistance(double lat1, double lng1) {
        // Without activity coordinates the button shows the out-of-range state and is disabled,
        // and no distance is worked out.
        if (StringUtils.isEmpty(hdDetailBean.getLatitude()) || StringUtils.isEmpty(hdDetailBean.getLongitude())) {
            cvClock.setCardBackgroundColor(Color.parseColor("#E7C97A"));
            cvClock.setEnabled(false);
            tvBtnTxt.setText("外勤范围");
            return;
        }
        Log.i("clock", "compareDistance: >>" + (MapHelper.distance(lng1, lat1, Double.parseDouble(hdDetailBean.getLongitude()), Double.parseDouble(hdDetailBean.getLatitude()))));
        // MapHelper.distance takes longitude before latitude, and its result is compared directly
        // with getSignInRange. Example: range 500 and distance 320 enables the button, while
        // distance 650 disables it. A non-numeric coordinate string makes parseDouble throw.
        if (MapHelper.distance(lng1, lat1, Double.parseDouble(hdDetailBean.getLongitude()), Double.parseDouble(hdDetailBean.getLatitude())) <= hdDetailBean.getSignInRange()) {
            cvClock.setCardBackgroundColor(Color.parseColor("#2EA4FE"));
            cvClock.setEnabled(true);
            tvBtnTxt.setText(signType == 0 ? "签到打卡" : "签退打卡");
        } else {
            //超过范围
            cvClock.setCardBackgroundColor(Color.parseColor("#E7C97A"));
            cvClock.setEnabled(false);
            tvBtnTxt.setText("外勤范围");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 909) {
                List<LocalMedia> localImageMedias = PictureSelector.obtainMultipleResult(data);
                // A cancelled camera or an empty result does nothing.
                if (localImageMedias == null || localImageMedias.isEmpty()) {
                    return;
                }
                // Uses only the compressed path, which toCamera's compress(true) is there to
                // produce.
                if (StringUtils.isEmpty(localImageMedias.get(0).getCompressPath())) {
                    ToastUtils.showToast("图片地址无效");
                    return;
                }
                uploadImg(new File(localImageMedias.get(0).getCompressPath()));
            }
        }
    }

    private void uploadImg(File file) {
        // The dialog is dismissed by either upload callback.
        showLoadingDialog("");
        mPresenter.upLoadImg(file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops handleMessage from running after destroy; the location
        // client is then stopped, unregistered and destroyed in that order.
        handler.removeMessages(0);
        handler = null;
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }
    }

    /*---------------------接口回调------------------------*/

    @Override
    public void uploadImgSuccess(String str) {
        dissMissDialog();
        // INVISIBLE keeps the slot's space and still counts as a photo present for the punch
        // check.
        ivToAdd.setVisibility(View.INVISIBLE);
        ivToShow.setVisibility(View.VISIBLE);
        ivToDelete.setVisibility(View.VISIBLE);
        // 显示成功的图片
        JSONObject jsonObject1 = new JSONObject();
        DataResponse response = JSON.parseObject(str, DataResponse.class);
        jsonObject1.put("avatar", response.getData());
        // The response data is cast to String and used both as the punch path and as the image
        // URL.
        liveImgPath = (String) response.getData();
        // The default party image is used as the placeholder while Glide loads.
        GlideUtil.load(this, R.mipmap.wm_img_party_default, (String) response.getData(), ivToShow);
    }

    @Override
    public void uploadImgFail() {
        dissMissDialog();
    }

    @Override
    public void punchClockSuccess(String s) {
        dissMissDialog();
        JSONObject jsonObject = JSON.parseObject(s);
        int code = jsonObject.getIntValue("code");
        // Any code other than 10000 shows the server's message and keeps the screen open so the
        // user can try again.
        if (code != 10000) {
            //请求错误
            ToastUtils.showToast(jsonObject.getString("message"));
        } else {
            ToastUtils.showToast("打卡成功");
            // Posts true on the "login_flag" channel for observers before closing.
            LiveDataBus.get().with("login_flag").postValue(true);
            finish();
        }
    }

    @Override
    public void punchClockFail() {
        // A failed request only removes the dialog; the button and photo stay as they are.
        dissMissDialog();
    }
}
