/*
 * Shows the app's cache size and version, and handles three actions: clearing the cache, checking
 * for an update, and logging out. initView fills the cache and version labels. onClick dispatches
 * each bound click by view id to the cache routine, getAppUpdateInfo or showLogOutDialog. The
 * stored "user_info" entry in SpUtils is shared state: onResume reads it to show or hide the
 * logout entry, and logging out removes it. Logging out then notifies other screens through
 * LiveDataBus key "show_user_info" and an EventBus event.
 */
package com.briravio.xzApp.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.AppUpdateUtil;
import com.briravio.common.utils.AppUtils;
import com.briravio.common.utils.DataCleanManager;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.LoginMsgEvent;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.common.widget.dialog.ConfirmDialog;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.RefreshMsgEvent;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    /**
     * Assigned by SettingActivity_ViewBinding from the layout returned by getLayoutId, and set
     * back to null by its unbind.
     */
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_com)
    TextView mTvCom;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_login_out)
    TextView mTvLoginOut;

    /**
     * Taken from PackageInfo in initView; it stays 0 if the package lookup fails.
     */
    private int versionCode;
    private File downApkFile;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopBar.setLeftImage(R.mipmap.cm_ic_arrow_white).setTitle("通用设置");
        StatusBarUtil.setLightMode(this);
        //显示缓存大小
        try {
            // The size comes back as a display string; if reading it throws, the label keeps its
            // layout text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            mTvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取版本号
        PackageManager packageManager = getPackageManager();
        try {
            // Flag 0 asks for no extra package data; on NameNotFoundException both the label and
            // versionCode are left unchanged.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            mTvVersionName.setText(packageInfo.versionName);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The binding class wraps these three views in debouncing listeners that forward here, so the
     * switch on view id picks the action.
     */
    @OnClick({R.id.rl_cache, R.id.rl_version, R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cache://清除缓存
                try {
                    // Clearing runs only when the reported total is not "0K"; the label is re-read
                    // afterwards either way, so it always shows the current size.
                    if (!DataCleanManager.getTotalCacheSize(SettingActivity.this).equals("0K")) {
                        // Deletes the internal and external cache directories, then the external
                        // cache and the download APK folder; if any step throws, the rest and the
                        // toast are skipped and the error is logged.
                        DataCleanManager.deleteDir(getCacheDir());
                        DataCleanManager.deleteDir(getExternalCacheDir());
                        DataCleanManager.cleanExternalCache(this);
                        DataCleanManager.cleanCustomCache(FileUtils.getDownloadApkPath(this));
                        Toast.makeText(mContext, "已清除缓存", Toast.LENGTH_SHORT).show();
                    }
                    String totalCacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                    mTvCache.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("TAG", "清除缓存异常:" + e.toString());
                }
                break;
            case R.id.rl_version://检查新版本
                getAppUpdateInfo();
                break;
            case R.id.tv_login_out://退出登录
                showLogOutDialog();
                break;
        }
    }

    /**
     * Builds a confirm dialog that only its buttons can close; the negative button performs the
     * logout and the positive button just dismisses.
     */
    private void showLogOutDialog() {
        ConfirmDialog dialog = new ConfirmDialog(mContext);
        // Not cancelable, so the back key or an outside tap cannot dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Logout happens locally: it drops the stored user, tells "show_user_info"
                // observers, hides the logout entry, posts LoginMsgEvent(-1) and closes the
                // screen, with no request sent to the server.
                SpUtils.remove("user_info");
                LiveDataBus.get().with("show_user_info").setValue(true);
                mTvLoginOut.setVisibility(View.GONE);
                EventBus.getDefault().post(new LoginMsgEvent(-1));
                finish();
            }
        });
        dialog.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 退出登录
     */
    private void logoutUserInfo() {
        // Sends the "logout" command with the stored member id, or an empty string when no user is
        // stored.
        VIPInfo user = SpUtils.getBean("user_info", VIPInfo.class);
        Map<String, Object> params = new HashMap<>();
        params.put("c", "logout");
        params.put("user_id", user != null ? user.getMemberId() : "");
        RetrofitApi.getService(NewMediaApi.class).baseQuest(params)
                .enqueue(new BaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject value) {
                        // UI and listeners are updated only if the stored entry was actually
                        // removed; the screen finishes in either case.
                        boolean remove = SpUtils.remove("user_info");
                        if (remove) {
                            LiveDataBus.get().with("show_user_info").setValue(true);
                            mTvLoginOut.setVisibility(View.GONE);
                            EventBus.getDefault().post(new RefreshMsgEvent(true));
                        }
                        finish();
                    }

                    @Override
                    protected void onFail(String errMsg) {
                        // On failure it only runs the base callback's handling, and the screen
                        // stays open.
                        super.onFail(errMsg);
                    }
                });
    }

    /**
     * 获取最新版本信息
     */
    private void getAppUpdateInfo() {
        // Asks the server for version info; the first element of the response's "content" array
        // holds the version number, URL, description and name.
        Map<String, Object> params = new HashMap<>();
        params.put("f", "version");
        RetrofitApi.getService(NewMediaApi.class).baseQuest(params)
                .enqueue(new BaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject value) {
                        JSONArray jsonArray = value.getJSONArray("content");
                        if (jsonArray != null && !jsonArray.isEmpty()) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // version_no arrives as a string; parseInt throws
                            // NumberFormatException when it is missing or not numeric.
                            int version_no = Integer.parseInt(jsonObject.getString("version_no"));
                            String version_url = jsonObject.getString("version_url");
                            String version_desc = jsonObject.getString("version_desc");
                            String version_name = jsonObject.getString("version_name");
                            // Example: server 12 against installed 11 opens the update dialog,
                            // while 11 or lower shows the up-to-date toast; an empty or missing
                            // content array gives no feedback.
                            if (version_no > AppUtils.getAppVersionNo(mContext)) {
                                //显示更新弹窗
                                AppUpdateUtil.showUpdateDialog(version_url, version_name, version_desc);
                            } else {
                                ToastUtils.showToast("已经是最新版本了");
                            }
                        }
                    }

                    // Failures are ignored, so the user sees nothing.
                    @Override
                    protected void onFail(String errMsg) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so the logout entry follows a login or logout done on
        // another screen.
        VIPInfo user = SpUtils.getBean("user_info", VIPInfo.class);
        if(user != null){
            mTvLoginOut .setVisibility(View.VISIBLE);
        }else {
            mTvLoginOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
