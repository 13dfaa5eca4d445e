/*
 * Shows a vertically paged feed of looping videos, one item per screen, loaded from a single
 * request and played as the user snaps between pages. onCreate sets the global player engine to
 * loop, initView attaches ViewPagerLayoutManager whose callbacks start and release playback, and
 * playPosition records which page is playing so that reselecting or releasing another page leaves
 * it alone. Visibility changes and view destruction release all videos.
 */
package com.briravio.xzApp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.customMedia.JZMediaIjk;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.widget.MyJzvd;
import com.briravio.common.widget.douyin.OnViewPagerListener;
import com.briravio.common.widget.douyin.ViewPagerLayoutManager;
import com.briravio.xzApp.R;
import com.briravio.xzApp.adapter.DouYinAdapter;
import com.briravio.xzApp.bean.DouYinBean;
import com.briravio.xzApp.util.NewMediaApi;
import com.shehuan.nicedialog.NiceDialog;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DouYinFragment extends ListFragment {
    private List<DouYinBean> data = new ArrayList<>();
    private DouYinAdapter mAdapter;
    /**
     * Page currently playing; starts at 0, matching the first playVideo call from onInitComplete.
     */
    private int playPosition;
    private NiceDialog niceDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Engine and image display type are static settings on Jzvd, so they apply to every player
        // in the process, not only this fragment.
        JZMediaIjk jzMediaIjk = new JZMediaIjk();
        jzMediaIjk.isLoop = true;//开启循环播放
        Jzvd.setMediaInterface(jzMediaIjk);
        Jzvd.setVideoImageDisplayType(2);
        niceDialog = new NiceDialog();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new DouYinAdapter(mContext, data);
        mRvData.setAdapter(mAdapter);

        // Snapping layout manager turns the list into full-screen pages and reports init,
        // selection and release of pages.
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        mRvData.setLayoutManager(viewPagerLayoutManager);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //初始化完成
                playVideo(0);
                LogUtils.d("播放视频1");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases only when the page leaving is the one playing, so releasing a
                // neighbouring page does not stop the current video.
                if (playPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // Reselecting the playing page does nothing; otherwise playback starts and then
                // playPosition is updated.
                if (playPosition == position) return;
                playVideo(position);
                playPosition = position;
            }
        });
    }


    @Override
    protected void initClick() {
        super.initClick();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DouYinBean douYinBean = (DouYinBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_comment://评论

                        break;
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops any video whenever the visibility hint changes, so a hidden tab does not keep
        // playing.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", "douyin");
        // Uses the baseQuest overload without a URL and a BaseCallBack; the items come from
        // content.rslist.
        RetrofitApi.getService(NewMediaApi.class).baseQuest(map).enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                JSONObject contentObj = response.getJSONObject("content");
                List<DouYinBean> douYinBeans = JSON.parseArray(contentObj.getString("rslist"), DouYinBean.class);
                // Refresh replaces the adapter data; otherwise the new items are appended.
                if (isRefresh) {
                    mAdapter.setNewData(douYinBeans);
                } else {
                    mAdapter.addData(douYinBeans);
                }
                totalPage = contentObj.getInteger("total");
                mLoading.showContent();
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String message) {
                super.onFail(message);
                // Failure shows the error view even when items are already loaded.
                mLoading.showError();
                onRefreshAndLoadComplete();
            }
        });
    }

    private void playVideo(int position) {
        // Starts the player in the first attached child, which with one page per screen is the
        // page on display.
        View childAt = mRvData.getChildAt(0);
        if (childAt != null) {
            MyJzvd myJzvd = childAt.findViewById(R.id.video_player);
            myJzvd.startVideo();
        }
        mRvData.getLayoutManager().findViewByPosition(position);
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The share API is released before the base teardown, then all players are released.
        UMShareAPI.get(getActivity()).release();
        super.onDestroyView();
        Jzvd.releaseAllVideos();
    }
}
