/*
 * Hosts the app's main screen: a bottom bar of tabs that swaps five fragments in one container,
 * plus the startup work around it. Startup deletes an installed update package, checks the server
 * for a newer version, requests storage and location permissions, and reports the app launch. It
 * also shows the first tab and shows the agreement dialog until the user accepts it. Tab taps and
 * posts on the "change_fragment_flag" bus channel both go through changeFragment. That method
 * records showPosition, which onActivityResult and onKeyDown read to route results and the back
 * key to the visible fragment.
 */
package com.briravio.xzApp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.callback.FragmentKeyDown;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.AppUpdateUtil;
import com.briravio.common.utils.AppUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.staticUtil.OnLineImpl;
import com.briravio.common.utils.staticUtil.OnLineStatics;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.fragment.NewsWebFragment;
import com.briravio.xzApp.fragment.SmallVideoFragment;
import com.briravio.xzApp.fragment.WebBaseFragment;
import com.briravio.xzApp.util.Clickable;
import com.briravio.xzApp.util.NewMediaApi;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import update.UpdateAppUtils;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.rl_middle)
    LinearLayout rlJz;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.ll_tab4)
    LinearLayout llTab4;
    @BindView(R.id.iv_tab5)
    ImageView ivTab5;
    @BindView(R.id.tv_tab5)
    TextView tvTab5;
    @BindView(R.id.ll_tab5)
    LinearLayout llTab5;

    /**
     * Each tab fragment is created lazily on first selection and then kept. changeFragment only
     * hides and shows them, so web pages keep their state when the user switches tabs.
     */
    private WebBaseFragment mainNewsFragment;
    private WebBaseFragment rmWebFragment;
    private WebBaseFragment jzWebFragment;//矩阵
    private WebBaseFragment bmFragment;//应用
    private SmallVideoFragment smallVideoFragment;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as the first of a pair.
     */
    private long mExitTime;
    private int showPosition = 0;//当前显示的页面

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs before the update check below, so an install package left over from an earlier
        // update is removed before a new one can be offered.
        UpdateAppUtils.getInstance().deleteInstalledApk();

        getAppUpdateInfo();//获取版本更新信息
        askPermission();
        statistic();//App启动统计
        changeFragment(0);
        // Bound to this activity's lifecycle, so other screens or fragments can switch the visible
        // tab by posting an Integer position (0 to 4) on this channel.
        LiveDataBus.get().with("change_fragment_flag", Integer.class).observe(this, toChangeShowFragment);
        // An empty "show_ysxy" value means the agreement was never accepted. Tapping "sure" in the
        // dialog stores a non-empty value, so the dialog appears only until the first acceptance.
        if (StringUtils.isEmpty(SpUtils.getString("show_ysxy"))) {
            showYSXYDialog();
        }
    }

    /**
     * Registers a listener whose duration reports are parsed as an integer and sent by
     * appLiveTime, then reports the launch at once through appOpen.
     */
    private void statistic() {
        OnLineStatics.getInstance().setOnLineListener(new OnLineImpl() {
            @Override
            public void onReportDuration(String time) {
                appLiveTime(Integer.parseInt(time));
            }

            @Override
            public void onReportAlive() {

            }
        });
        appOpen();

    }

    /**
     * Sends the reported usage time for this device and member. It does nothing until the
     * agreement is accepted, so no data leaves the device before consent.
     */
    private void appLiveTime(int time) {
        if (StringUtils.isEmpty(SpUtils.getString("show_ysxy"))) {
            return;
        }
        // With no stored user the member id is sent as an empty string, so anonymous devices are
        // still reported by their device id.
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("equipmentId", AppUtils.getUniqueId(mContext));
        jsonObject.put("memberId", vipInfo != null ? vipInfo.getMemberId() : "");
        jsonObject.put("readDuration", time);
        jsonObject.put("type", 0);
        // The server reply is only logged, and onFail is empty, so a failed report is dropped
        // without a retry.
        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/usercenter/member/app/load_read_duration", jsonObject)
                .enqueue(new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                        Log.i("appStatic", "appLiveTime:>>> " + object.getString("message"));
                    }

                    @Override
                    protected void onFail(String message) {
                    }
                });

    }

    /**
     * Reports one app launch with the same device and member fields as appLiveTime, minus the
     * duration. It is skipped before consent, which is why the dialog's accept button calls it
     * again.
     */
    private void appOpen() {
        if (StringUtils.isEmpty(SpUtils.getString("show_ysxy"))) {
            return;
        }
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("equipmentId", AppUtils.getUniqueId(mContext));
        jsonObject.put("memberId", vipInfo != null ? vipInfo.getMemberId() : "");
        jsonObject.put("type", 0);
        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/usercenter/member/app/load_login_info", jsonObject)
                .enqueue(new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                        Log.i("appStatic", "appOpen:>>> " + object.getString("message"));
                    }

                    @Override
                    protected void onFail(String message) {
                    }
                });

    }

    //是否同意隐私协议 提示
    private void showYSXYDialog() {
        // The dialog cannot be dismissed from outside (setOutCancel(false)), so the user must pick
        // one of the two buttons.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_ysxy_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView cancel = holder.getView(R.id.tv_cancel);
                        TextView sure = holder.getView(R.id.tv_sure);
                        TextView tv_click = holder.getView(R.id.tv_click);
                        // The three leading spaces shift the text, so the span from index 7 up to
                        // 13 covers exactly the bracketed agreement title. Editing the sentence
                        // means recomputing both offsets.
                        SpannableString ss = new SpannableString("   如您同意" + "《隐私协议》" + "，可点击“同意”开始使用我们的产品和相关服务。");
                        // Tapping the title opens the agreement page in NewsWebDetailActivity,
                        // which receives a JSON string with a title and a url.
                        ss.setSpan(new Clickable(new Clickable.ClickView() {
                            @Override
                            public void toClick() {
                                //跳转到App隐私协议
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("title", "隐私协议");
                                jsonObject.put("url", "http://files.portal.example/yisi/yisi.html");
                                NewsWebDetailActivity.actionStart(mContext, jsonObject.toJSONString());
                            }

                        }, true), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_click.setText(ss);
                        // LinkMovementMethod is required for the clickable span to receive taps.
                        // Without it the title renders but does nothing.
                        tv_click.setMovementMethod(LinkMovementMethod.getInstance());
                        // Declining closes the dialog and finishes the activity, so the app cannot
                        // be used without acceptance.
                        cancel.setOnClickListener(v -> {
                            dialog.dismiss();
                            finish();
                        });
                        sure.setOnClickListener(v -> {
                            dialog.dismiss();
                            // Storing any non-empty value unblocks appOpen and appLiveTime and
                            // stops the dialog on later launches.
                            SpUtils.put("show_ysxy", "false");
                            appOpen();
                        });

                    }
                })
                .setOutCancel(false)//是否可取消
                .setAnimStyle(R.style.dialog_animation_share)//弹出和消失的动画
                .show(getSupportFragmentManager());
    }

    @Override
    protected void initClick() {
        super.initClick();
        initEvent();
    }

    /**
     * Tab 3's row and the middle button both map to position 2, and positions 3 and 4 belong to
     * the tab4 and tab5 views. Position numbers therefore do not match the view suffixes.
     */
    private void initEvent() {
        llTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(0);
            }
        });
        llTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(1);
            }
        });

        llTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(2);
            }
        });
        llTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(3);
            }
        });
        rlJz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(2);
            }
        });
        llTab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(4);
            }
        });
    }

    /**
     * Hides every known fragment and resets all tab colours, then adds the chosen fragment if it
     * is new, highlights its tab and shows it, all in one transaction. For example,
     * changeFragment(1) on a first visit creates rmWebFragment with tag "tab1", adds it and shows
     * it while the others stay hidden.
     */
    private void changeFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        // This must run before anything is added. Otherwise, after the system recreates the
        // activity, the null fields would cause duplicate fragments to be added on top of the
        // restored ones.
        restoreFragments(fm);
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        // Set before commit, so the back key and activity results target the new tab as soon as
        // this method returns.
        showPosition = position;
        switch (position) {
            case 0://新闻
                if (mainNewsFragment == null) {
                    mainNewsFragment = NewsWebFragment.getInstance("http://app.portal.example/dist/#/");
                    transaction.add(R.id.framelayout, mainNewsFragment, "tab0");
                }
                tvTab1.setTextColor(getResources().getColor(R.color.themeRed));
                ivTab1.setImageResource(R.mipmap.icon_tab_news_selected);
                transaction.show(mainNewsFragment);
                break;
            case 1://融媒
                if (rmWebFragment == null) {
                    Bundle mRmBundle = new Bundle();
                    mRmBundle.putString("PARAM1", "融媒");
                    mRmBundle.putString("PARAM2", "http://app.portal.example/dist/#/mediaConvergence");
                    mRmBundle.putString("PARAM3", "rm_fragment");
                    rmWebFragment = WebBaseFragment.getInstance(mRmBundle);
                    transaction.add(R.id.framelayout, rmWebFragment, "tab1");
                }
                tvTab2.setTextColor(getResources().getColor(R.color.themeRed));
                ivTab2.setImageResource(R.mipmap.icon_tab_rm_selected);
                transaction.show(rmWebFragment);
                break;
            // Position 2 colours only the middle label. Its icon and its tab3 text keep the
            // unselected look set by setAllUnselected.
            case 2://中间fragment - 应用
                if (bmFragment == null) {
                    Bundle mBmBundle = new Bundle();
                    mBmBundle.putString("PARAM1", "应用");
                    mBmBundle.putString("PARAM2", "http://app.portal.example/dist/#/application");
                    mBmBundle.putString("PARAM3", "bm_fragment");
                    bmFragment = WebBaseFragment.getInstance(mBmBundle);
                    transaction.add(R.id.framelayout, bmFragment, "tab2");
                }
                tvMiddle.setTextColor(getResources().getColor(R.color.themeRed));
                transaction.show(bmFragment);
                break;
            case 3://服务 - 矩阵
                if (jzWebFragment == null) {
                    Bundle mJzBundle = new Bundle();
                    mJzBundle.putString("PARAM1", "矩阵");
                    mJzBundle.putString("PARAM2", "http://app.portal.example/dist/#/matrix");
                    mJzBundle.putString("PARAM3", "jz_fragment");
                    jzWebFragment = WebBaseFragment.getInstance(mJzBundle);
                    transaction.add(R.id.framelayout, jzWebFragment, "tab3");
                }
                tvTab4.setTextColor(getResources().getColor(R.color.themeRed));
                ivTab4.setImageResource(R.mipmap.icon_tab_fw_selected);
                transaction.show(jzWebFragment);
                break;
            case 4://直播
                if (smallVideoFragment == null) {
                    smallVideoFragment = new SmallVideoFragment();
                    transaction.add(R.id.framelayout, smallVideoFragment, "tab4");
                }
                tvTab5.setTextColor(getResources().getColor(R.color.themeRed));
                ivTab5.setImageResource(R.mipmap.icon_tab_zb_selected);
                transaction.show(smallVideoFragment);
                break;
        }
        // commit() is asynchronous, so the fragment appears after the current message finishes.
        // The fields are already assigned, so later calls will not add it again.
        transaction.commit();
    }

    /**
     * Re-links null fields to fragments the FragmentManager restored under the same tags used when
     * adding them. Fields that are already set are left unchanged.
     */
    private void restoreFragments(FragmentManager fm) {
        if (mainNewsFragment == null) {
            mainNewsFragment = (WebBaseFragment) fm.findFragmentByTag("tab0");
        }
        if (rmWebFragment == null) {
            rmWebFragment = (WebBaseFragment) fm.findFragmentByTag("tab1");
        }
        if (bmFragment == null) {
            bmFragment = (WebBaseFragment) fm.findFragmentByTag("tab2");
        }
        if (jzWebFragment == null) {
            jzWebFragment = (WebBaseFragment) fm.findFragmentByTag("tab3");
        }
        if (smallVideoFragment == null) {
            smallVideoFragment = (SmallVideoFragment) fm.findFragmentByTag("tab4");
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mainNewsFragment != null) {
            transaction.hide(mainNewsFragment);
        }
        if (rmWebFragment != null) {
            transaction.hide(rmWebFragment);
        }
        if (jzWebFragment != null) {
            transaction.hide(jzWebFragment);
        }
        if (bmFragment != null) {
            transaction.hide(bmFragment);
        }
        if (smallVideoFragment != null) {
            transaction.hide(smallVideoFragment);
        }
        // The reset runs before the switch in changeFragment, so only the chosen tab's highlight
        // survives.
        setAllUnselected();
    }

    private void setAllUnselected() {
        ivTab1.setImageResource(R.mipmap.icon_tab_news_no_selected);
        ivTab2.setImageResource(R.mipmap.icon_tab_rm_no_selected);
        ivTab3.setImageResource(R.mipmap.icon_tab_jz_no_selected);
        ivTab4.setImageResource(R.mipmap.icon_tab_fw_no_selected);
        ivTab5.setImageResource(R.mipmap.icon_tab_zb_no_selected);
        tvTab1.setTextColor(getResources().getColor(R.color.txt_default_gray));
        tvTab2.setTextColor(getResources().getColor(R.color.txt_default_gray));
        tvTab3.setTextColor(getResources().getColor(R.color.txt_default_gray));
        tvTab4.setTextColor(getResources().getColor(R.color.txt_default_gray));
        tvTab5.setTextColor(getResources().getColor(R.color.txt_default_gray));
        tvMiddle.setTextColor(getResources().getColor(R.color.txt_default_gray));
    }

    //获取版本更新信息
    private void getAppUpdateInfo() {
        // Queries the version endpoint. The reply's "content" array is expected to hold the latest
        // release as its first element.
        Map<String, Object> params = new HashMap<>();
        params.put("f", "version");
        RetrofitApi.getService(NewMediaApi.class).baseQuest(params)
                .enqueue(new BaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                        JSONArray jsonArray = jsonObject.getJSONArray("content");
                        // A missing or empty list means there is no release to offer, so the check
                        // ends quietly.
                        if (jsonArray == null || jsonArray.isEmpty()) {
                            return;
                        }
                        JSONObject object = jsonArray.getJSONObject(0);
                        int versionCode = Integer.parseInt(object.getString("version_no"));
                        String url = object.getString("version_url");
                        String versionDesc = object.getString("version_desc");
                        String versionName = object.getString("version_name");
                        // Compares integer version numbers. For example, server "12" against
                        // installed 11 shows the update dialog, while 11 against 11 shows nothing.
                        if (versionCode > AppUtils.getAppVersionNo(mContext)) {
                            AppUpdateUtil.showUpdateDialog(url, versionName, versionDesc);
                        }
                    }

                    @Override
                    protected void onFail(String s) {
                    }
                });
    }

    /**
     * Asks for storage and location permissions at startup. Both callbacks are empty, so the
     * result does not change any behaviour here.
     */
    private void askPermission() {
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
            }
        }
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment of the current tab only. The fragment chosen depends
        // on showPosition, not on which fragment started the request.
        switch (showPosition) {
            case 0:
                mainNewsFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:
                rmWebFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 2:
                bmFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 3:
                jzWebFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 4:
                smallVideoFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * Receives positions posted on the "change_fragment_flag" channel and switches tabs through
     * the same path as a tap.
     */
    protected Observer<Integer> toChangeShowFragment = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer showFlag) {
            changeFragment(showFlag);
        }
    };

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        if (key == KeyEvent.KEYCODE_BACK) {
            //返回键 先回退上一层页面，再退出应用
            FragmentKeyDown keyDown = null;
            // Position 4 is not listed, so on the video tab keyDown stays null and back goes
            // straight to the exit check.
            switch (showPosition) {
                case 0:
                    keyDown = mainNewsFragment;
                    break;
                case 1:
                    keyDown = rmWebFragment;
                    break;
                case 2:
                    keyDown = bmFragment;
                    break;
                case 3:
                    keyDown = jzWebFragment;
                    break;
            }
            // The visible web fragment gets the back key first, which lets it go back within its
            // own page history. Only when it returns false does the exit check run.
            if (keyDown != null) {
                if (keyDown.onFragmentKeyDown(key, event)) {
                    //fragment处理了返回页面 return true
                    return true;
                }
                keyBack();
            } else {
                keyBack();
            }
            //防止重复执行back方法
            return true;
        }
        return super.onKeyDown(key, event);
    }

    private void keyBack() {
        // Two back presses within 2000 ms exit the app. For example, a press at t=10000 with
        // mExitTime 0 shows the toast and stores 10000, and a second press at 11500 (1500 ms
        // later) calls finish().
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
