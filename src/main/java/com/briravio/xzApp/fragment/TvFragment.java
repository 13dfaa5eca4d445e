/*
 * Runs a live-TV page as a lazily loaded fragment: one network request fills a two-column channel
 * grid, used as the header, and a four-column grid of column entries below it. Tapping a channel
 * plays its stream in the shared player. Channels whose adjudge is "2" hide the disc frame. Other
 * channels store their URL in fcmUrl, show the disc and bar chart, and set isPlayingFCM. Tapping
 * the disc toggles that stored stream. The isPlayingFCM flag is the shared state: startPointAnimat
 * and the pointer animator's listeners read it to decide whether the pointer swings in or out and
 * whether the disc spins. Playback stops when the fragment pauses or becomes invisible.
 */
package com.briravio.xzApp.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.customMedia.JZMediaIjk;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.BarChartView;
import com.briravio.common.widget.MyJzvd;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.TVColumnActivity;
import com.briravio.xzApp.adapter.TVChannelAdapter;
import com.briravio.xzApp.adapter.TVLMAdapter;
import com.briravio.xzApp.bean.ChannelBean;
import com.briravio.xzApp.bean.LMBean;
import com.briravio.xzApp.bean.RefreshMsgEvent;
import com.briravio.xzApp.util.NewMediaApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TvFragment extends LazyLoadFragment {

    @BindView(R.id.video_player)
    MyJzvd vedioPlayer;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_gb)
    FrameLayout fl_gb;

    @BindView(R.id.rl_cd)
    RelativeLayout rlCD;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.myRealMapView)
    BarChartView barChartView;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TVLMAdapter tvlmAdapter;
    private TVChannelAdapter tvChannelAdapter;
    private RecyclerView headRv;
    private GlideImageLoader glideImageLoader;
    private List<ChannelBean> channelList = new ArrayList<>();
    private List<LMBean> lmList = new ArrayList<>();
    private LinearInterpolator lin;//动画匀速插值器
    private ValueAnimator cdAnimator;
    private ValueAnimator pointAnimator;
    /**
     * startPointAnimat and the pointer listeners read this flag, so it must be set before
     * startPointAnimat is called.
     */
    private boolean isPlayingFCM = false;//是否正在播放非财贸直播流
    private String fcmUrl;//非财贸直播流

    @Override
    protected int setContentView() {
        return R.layout.fragment_tv;
    }

    @Override
    protected void initView(View view) {
        // Installs the IJK-backed engine globally for Jzvd players before any playback starts.
        Jzvd.setMediaInterface(new JZMediaIjk());
        wrap(R.id.ll);
        // Keeps Jzvd from restoring saved positions, so a stream never resumes from an old offset;
        // startVideo sets this again before each start.
        Jzvd.SAVE_PROGRESS = false;
        lin = new LinearInterpolator();
        vedioPlayer.setProgressVisible(false);
        vedioPlayer.setFullscreenButtonVisible(true);
        glideImageLoader = new GlideImageLoader();
        gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvData.setLayoutManager(gridLayoutManager);
        tvlmAdapter = new TVLMAdapter(mContext, lmList);
        rvData.setAdapter(tvlmAdapter);
        // Must run after tvlmAdapter exists, because setHead adds the channel grid as that
        // adapter's header view.
        setHead();
        // The pointer animator is built first and starts once right away; its onAnimationStart
        // calls pauseCDanimat, which does nothing here because cdAnimator is still null.
        initPointAnimat();
        initCDAnimat();
    }

    @Override
    protected void initClick() {
        super.initClick();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });

        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches back to the loading state before retrying, so the error view is
                // replaced while the request is pending.
                mLoading.showLoading();
                requestData();
            }
        });
        tvlmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                TVColumnActivity.actionStar(mContext, lmList.get(i).getDatalinker(), lmList.get(i).getTitle());
            }
        });
        rlCD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the stored stream unless it is already the current play, in which case
                // the tap stops it; nothing happens until a non-"2" channel has set fcmUrl.
                if (!isPlayingFCM || !vedioPlayer.isCurrentPlay()) {
                    if (!StringUtils.isEmpty(fcmUrl)) {
                        startVideo(fcmUrl);
                        startVB(true);
                        // Set before startPointAnimat(-40, 0), whose play direction returns early
                        // unless this flag is true.
                        isPlayingFCM = true;
                        startPointAnimat(-40, 0);
                    }
                } else {
                    stopPlay();
                }
            }
        });

        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void setHead() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_header_layout, null);
        headRv = view.findViewById(R.id.recyclerView);
        headRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        tvChannelAdapter = new TVChannelAdapter(mContext, channelList);
        headRv.setAdapter(tvChannelAdapter);
        tvlmAdapter.addHeaderView(view);

        tvChannelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Channels without a stream URL are ignored entirely, and the cover stays as it
                // is.
                if (StringUtils.isEmpty(channelList.get(i).getZhibourl())) return;

                ivCover.setVisibility(View.GONE);
                if (channelList.get(i).getAdjudge().equals("2")) {//财贸直播
                    startVideo(channelList.get(i).getZhibourl());
                    fl_gb.setVisibility(View.GONE);
                    // Bars are stopped and the flag is cleared before startPointAnimat(0, -40),
                    // because the stop direction only runs when the flag is false; the pointer
                    // then swings back to -40.
                    startVB(false);
                    isPlayingFCM = false;
                    startPointAnimat(0,-40);
                } else {
                    //非财贸
                    if (!isPlayingFCM || !vedioPlayer.isCurrentPlay()
                            || !channelList.get(i).getZhibourl().equals(fcmUrl)) {
                        startVideo(channelList.get(i).getZhibourl());
                        fcmUrl = channelList.get(i).getZhibourl();
                        fl_gb.setVisibility(View.VISIBLE);
                        startVB(true);
                        fl_gb.setVisibility(View.VISIBLE);
                        isPlayingFCM = true;
                        startPointAnimat(-40,0);
                    }
                }
            }
        });

    }

    /**
     * Records the URL most recently passed to startVideo.
     */
    private String currentPlayUrl = "";

    private void startVideo(String url) {
        Jzvd.SAVE_PROGRESS = false;
        if (!StringUtils.isEmpty(url)) {
            vedioPlayer.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            currentPlayUrl = url;
            // Releases every Jzvd player before setUp, so only this stream plays.
            JzvdStd.releaseAllVideos();
            JzvdStd.clearSavedProgress(mContext, url);
            JzvdStd.setVideoImageDisplayType(1);
            // Builds a fresh data source for the URL and starts at index 0; the title is left
            // empty.
            vedioPlayer.setUp(new JZDataSource(url, ""), 0);
            vedioPlayer.startVideo();
        } else {
            // An empty URL only shows a toast, and the player and flags are left untouched.
            ToastUtils.showToast("直播地址为空");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the views are bound, so the player reference may still be
        // null.
        if (vedioPlayer!=null){
            if (!isVisibleToUser && vedioPlayer.isCurrentPlay()){
                stopPlay();
            }
        }
    }

    /**
     * Pauses the current Jzvd player, clears the flag, hides the bars, and swings the pointer from
     * 0 to -40. The pointer's onAnimationStart then pauses the disc spin.
     */
    private void stopPlay(){
        Jzvd.goOnPlayOnPause();
        isPlayingFCM = false;
        startVB(false);
        isPlayingFCM = false;
        startPointAnimat(0, -40);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops only while this player is the current play, so pausing an idle page does not
        // replay the pointer animation.
        if(vedioPlayer.isCurrentPlay()) {
            stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void startVB(boolean isVB) {
        // Null-checked because startVB can run after the view bindings are cleared.
        if (barChartView != null) {
            if (isVB) {
                barChartView.setVisibility(View.VISIBLE);
                barChartView.start();
            } else {
                barChartView.setVisibility(View.GONE);
                barChartView.stop();
            }
        }
    }

    /**
     * Holds the last rotation written to the disc by cdAnimator.
     */
    private float cdRodio = 0;

    private void initPointAnimat() {
        // The pivot is given in dp (17, 15) and converted to pixels, so the pointer turns about
        // the same spot on any screen density.
        ivPoint.setPivotX(DensityUtil.dip2px(getActivity(), 17));
        ivPoint.setPivotY(DensityUtil.dip2px(getActivity(), 15));
        // The real range is set by startPointAnimat before each start; each swing takes 300 ms at
        // constant speed.
        pointAnimator = ValueAnimator.ofFloat(0f, 0f);
        pointAnimator.setTarget(ivPoint);
        pointAnimator.setRepeatCount(0);
        pointAnimator.setDuration(300);
        pointAnimator.setInterpolator(lin);
        pointAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float pointRodio = (float) animation.getAnimatedValue();
                ivPoint.setRotation(pointRodio);
            }
        });

        pointAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the pointer starts swinging out, the disc stops at once instead of waiting
                // for the swing to finish.
                if (!isPlayingFCM) {
                    pauseCDanimat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the pointer has finished swinging in, the disc resumes and the bars start,
                // unless they are already animating.
                if (isPlayingFCM) {
                    resumeCDanimat();
                    barChartView.setVisibility(View.VISIBLE);
                    if (!barChartView.getIsStartAnimtor()) {
                        barChartView.start();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // The flag is still false, so the stop direction runs and moves the pointer from 0 to its
        // rest angle of -40.
        startPointAnimat(0, -40);

    }

    private void resumeCDanimat() {
        if (cdAnimator != null) {
            if (!cdAnimator.isRunning()) {
                // The disc restarts from its current angle. For example, a rotation of 100
                // animates from 100 to 460, so the disc continues without jumping back to 0.
                cdAnimator.setFloatValues(rlCD.getRotation(), rlCD.getRotation() + 360f);
                cdAnimator.start();
            }
        }
    }

    private void pauseCDanimat() {
        if (cdAnimator != null) {
            if (cdAnimator.isRunning()) {
                // Cancelling leaves rlCD at its last angle, which resumeCDanimat reads on the next
                // start.
                cdAnimator.cancel();
            }
        }
    }

    private void initCDAnimat() {
        // One full turn takes 15 seconds and repeats endlessly (-1); the range begins at the
        // disc's current angle.
        cdAnimator = ValueAnimator.ofFloat(rlCD.getRotation(), rlCD.getRotation() + 360f);
        cdAnimator.setTarget(rlCD);
        cdAnimator.setRepeatCount(-1);
        cdAnimator.setDuration(1000 * 15);
        cdAnimator.setInterpolator(lin);
        cdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cdRodio = (float) animation.getAnimatedValue();
                rlCD.setRotation(cdRodio);
            }
        });

    }

    /**
     * 播放指针动画
     */
    private void startPointAnimat(float start, float end) {
        // start < end (for example -40 to 0) is the swing in, allowed only while isPlayingFCM is
        // true. Any other range is the swing out, allowed only while it is false. A call whose
        // direction disagrees with the flag is dropped.
        if (pointAnimator != null) {
            if (start < end) {//播放动画
                if (!isPlayingFCM) {
                    return;
                }
            } else {//停止动画
                if (isPlayingFCM) {
                    return;
                }
            }
            pointAnimator.setFloatValues(start, end);
            pointAnimator.start();
        }
    }

    @Override
    public void lazyLoad() {
        // isLoaded comes from the base class; the first load shows the loading view, and later
        // loads come from pull-to-refresh or retry.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    protected void requestData() {

        Map<String, Object> pramsMap = new HashMap<>();
        // Fixed query parameters are sent with every request.
        pramsMap.put("id", "xuexiyuandixm");
        pramsMap.put("ot", "1");
        Call<JSONObject> call = RetrofitApi.getService(NewMediaApi.class).baseQuest(pramsMap);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                mLoading.showContent();
                refreshLayout.finishRefresh();
                // Both lists are cleared in place because the adapters hold these same instances,
                // so a refresh replaces the rows instead of appending to them.
                channelList.clear();
                lmList.clear();
                List<LMBean> lmBeans = JSON.parseArray(response.getString("rs_lists"), LMBean.class);
                List<ChannelBean> channelBeans = JSON.parseArray(response.getString("livesList_arr"), ChannelBean.class);
                if (lmBeans != null && !lmBeans.isEmpty()) {
                    lmList.addAll(lmBeans);
                }
                if (channelBeans != null && !channelBeans.isEmpty()) {
                    channelList.addAll(channelBeans);
                }

                // The empty view is shown only when both sections came back empty; otherwise the
                // page shows whatever parts exist.
                if (channelList.isEmpty() && lmList.isEmpty()) {
                    mLoading.showEmpty();
                }

                tvChannelAdapter.notifyDataSetChanged();
                tvlmAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);

                refreshLayout.finishRefresh();
                // The error view is shown only if nothing is on screen, so a failed refresh keeps
                // the earlier data visible.
                if (channelList.isEmpty() && lmList.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }

    @Override
    protected void refreshViews(Object msgEvent) {
        super.refreshViews(msgEvent);
        // Assumes every event passed here is a RefreshMsgEvent; code 18 brings the cover back over
        // the player.
        RefreshMsgEvent refreshMsgEvent = (RefreshMsgEvent) msgEvent;
        switch (refreshMsgEvent.getMsgCode()) {
            case 18:
                ivCover.setVisibility(View.VISIBLE);
                break;

        }
    }
}
