/*
 * Shows a vertical, page-at-a-time feed of short videos passed in by the caller, starting at a
 * chosen index, and appends more pages from the server when the user pulls to load more. The
 * paging layout manager reports which page has settled on screen, and that drives playVideo.
 * playVideo starts the item's player and asks the server whether the stored member has liked the
 * video and how many likes it has. Item buttons open comments, download through the system
 * DownloadManager, share, or toggle the like. Each like result is written back into the shared
 * dataList, so the next tap knows whether to add or remove the like.
 */
package com.briravio.xzApp.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.MyJzvd;
import com.briravio.common.widget.TopBar;
import com.briravio.common.widget.douyin.OnViewPagerListener;
import com.briravio.common.widget.douyin.ViewPagerLayoutManager;
import com.briravio.xzApp.R;
import com.briravio.xzApp.adapter.VedioListAdapter;
import com.briravio.xzApp.bean.SmallVideoBean;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.DownloadReceiver;
import com.briravio.xzApp.util.NewMediaApi;
import com.briravio.xzApp.util.PopupWindowUtil;
import com.briravio.xzApp.util.TopSmoothScroller;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shehuan.nicedialog.NiceDialog;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PlayVideoListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.top_bar)
    TopBar topBar;
    /**
     * Cover shown while the list smooth-scrolls to a start index other than 0; it is hidden again
     * once a page is selected.
     */
    @BindView(R.id.view_loading)
    View viewCover;

    private VedioListAdapter mAdapter;
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Backing list shared with the adapter; initView and getDataList append to it, and the like
     * calls update each entry's liked flag.
     */
    private List<SmallVideoBean> dataList = new ArrayList<>();
    /**
     * Index of the page on screen; it comes from the intent, then onPageSelected updates it.
     */
    private int currentPosition = 0;
    private NiceDialog niceDialog;
    private TopSmoothScroller topSmoothScroller;
    /**
     * Paging state for load-more; after each successful fetch, currentPage is replaced by the
     * server's value.
     */
    private int totalPage = 0;
    private int currentPage = 1;

    /**
     * Packs the list, start index and page number as extras PARAM1 to PARAM3; the list is cast to
     * Serializable, so its runtime class must implement it or the cast throws ClassCastException.
     */
    public static void actionStar(Context context, List<SmallVideoBean> vedioList, int position, int currentPage) {
        Intent intent = new Intent(context, PlayVideoListActivity.class);
        intent.putExtra("PARAM1", (Serializable) vedioList);
        intent.putExtra("PARAM2", position);
        intent.putExtra("PARAM3", currentPage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setTransparentForWindow(this);
        topBar.setLeftImage(R.mipmap.icon_white_cancel).hideSpace().setBgIvVisible(false).addStatusBarHeight().setTitle("");
        setReceiver();
        niceDialog = new NiceDialog();
        // Missing extras default to page 1 and position 0.
        currentPage = getIntent().getIntExtra("PARAM3", 1);
        dataList.addAll((List<SmallVideoBean>) getIntent().getSerializableExtra("PARAM1"));
        currentPosition = getIntent().getIntExtra("PARAM2", 0);
        mAdapter = new VedioListAdapter(mContext, dataList);
        rvList.setAdapter(mAdapter);
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        topSmoothScroller = new TopSmoothScroller(mContext);
        // The scroller is aimed at the start index before use, so the list lands on the chosen
        // video rather than the first.
        topSmoothScroller.setTargetPosition(currentPosition);
        rvList.setLayoutManager(mLayoutManager);
        // Index 0 needs no scroll; otherwise the cover hides the scroll until onPageSelected
        // fires.
        if (currentPosition != 0) {
            viewCover.setVisibility(View.VISIBLE);
            mLayoutManager.startSmoothScroll(topSmoothScroller);
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and getDataList rolls it back on
                // failure, so the next pull retries the same page.
                currentPage++;
                getDataList();
            }
        });
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Guards against an empty list or a start index past its end, e.g. position 5 with
                // only 3 items, in which case nothing plays.
                if (!dataList.isEmpty() && dataList.size() > currentPosition) {
                    playVideo(currentPosition);
                    LogUtils.d("播放视频1");
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Playback stops only when the page being released is the one recorded as current,
                // so releasing an off-screen neighbour leaves the playing video alone.
                if (currentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The first settled page also ends the initial scroll, so the cover is dropped
                // here.
                viewCover.setVisibility(View.GONE);
                currentPosition = position;
                playVideo(position);
                LogUtils.d("播放视频2");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SmallVideoBean smallVideoBean = dataList.get(position);
                switch (view.getId()) {
                    case R.id.iv_comment:
                        VideoCommentListActivity.actionStar(mContext, smallVideoBean.getUgcId() + "");
                        break;
                    case R.id.iv_download:
                        PopupWindowUtil.showAgainSureDialog(PlayVideoListActivity.this, "是否下载该视频？", new PopupWindowUtil.SureBtnClick() {
                            @Override
                            public void sureClick() {
                                if (!StringUtils.isEmpty(smallVideoBean.getVideoUrl())) {
                                    downLoadVedio(smallVideoBean.getVideoUrl(), smallVideoBean.getTextContent());
                                } else {
                                    ToastUtils.showToast("下载地址为空");
                                }
                            }

                            @Override
                            public void cancelClick() {

                            }
                        });
                        break;
                    case R.id.iv_share:
                        toShare(smallVideoBean.getVideoUrl(), smallVideoBean.getTextContent(), "", "");
                        break;
                    case R.id.iv_xin_zan:
                        // Liking needs a stored member; without one the video is paused and the
                        // login screen opens.
                        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
                        if (vipInfo != null) {
                            View item = rvList.getLayoutManager().findViewByPosition(position);
                            TextView tvZanNum = item.findViewById(R.id.tv_zan_num);
                            ImageView ivZan = item.findViewById(R.id.iv_xin_zan);
                            // The entry's liked flag decides the direction: a liked item calls
                            // clickZan with isCancel true to remove the like, any other item adds
                            // one.
                            if (dataList.get(position).isParse()) {
                                clickZan(smallVideoBean.getUgcId() + "", true, position, ivZan, vipInfo.getMemberId(), tvZanNum);
                            } else {
                                clickZan(dataList.get(position).getUgcId() + "", false, position, ivZan, vipInfo.getMemberId(), tvZanNum);
                            }
                        } else {
                            Jzvd.goOnPlayOnPause();
                            ActivityUtils.startActivity(mContext, LoginActivity.class);
                        }
                        break;
                }

            }
        });
    }

    private void playVideo(int position) {
        // Both lookups use findViewByPosition, which finds only items that are laid out; an item
        // that is not laid out gets neither playback nor the like lookups.
        View videoView = rvList.getLayoutManager().findViewByPosition(position);
        if (videoView != null) {
            MyJzvd jzvd = videoView.findViewById(R.id.video_player);
            jzvd.startVideo();
        }
        View item = rvList.getLayoutManager().findViewByPosition(position);
        if (item != null) {
            ImageView ivZan = item.findViewById(R.id.iv_xin_zan);
            TextView tvZanNum = item.findViewById(R.id.tv_zan_num);
            isZan(mAdapter.getData().get(position).getUgcId() + "", ivZan);
            getZanNum(mAdapter.getData().get(position).getUgcId() + "", tvZanNum);
        }
    }

    /**
     * Asks the server whether the stored member liked the video, sending an empty memberId when no
     * member is stored. The reply's data boolean picks the red or white heart and sets the liked
     * flag on the entry at currentPosition. When called through the page listener, that entry is
     * the one playVideo was asked to play.
     */
    private void isZan(String tid, ImageView ivZan) {
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        String memberId = "";
        if (vipInfo != null) {
            memberId = vipInfo.getMemberId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("contributionId", tid);
        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/contribution/ContributionOperation/memberIsPraiseUGC", map).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                if (result.getBoolean("data")) {
                    ivZan.setImageResource(R.mipmap.icon_red_xin);
                    mAdapter.getData().get(currentPosition).setParse(true);
                } else {
                    ivZan.setImageResource(R.mipmap.icon_white_xin);
                    mAdapter.getData().get(currentPosition).setParse(false);
                }
            }

            @Override
            protected void onFail(String error_code) {

            }
        });
    }

    /**
     * Fetches the like count and writes the data integer into the given text view as text; a
     * failure leaves the text unchanged.
     */
    private void getZanNum(String tid, TextView tvZanNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("contributionId", tid);
        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/contribution/ContributionOperation/getPraisCountbyIdUGC", map).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                int zan = result.getIntValue("data");
                tvZanNum.setText(zan + "");
            }

            @Override
            protected void onFail(String error_code) {

            }
        });

    }

    /**
     * Adds or removes the member's like, depending on isCancel, behind a loading dialog. On
     * success the icon and liked flag flip to match, the server message is toasted, and the count
     * is fetched again rather than adjusted locally. On failure only the dialog is dismissed, so
     * the icon and flag keep their old state.
     */
    private void clickZan(String tid, final boolean isCancel, final int position, final ImageView ivZan, String memberId, TextView tvZanNum) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("contributionId", tid);
        Call<JSONObject> call;
        if (isCancel) {
            call = RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/contribution/ContributionOperation/removePraiseUGC", map);
        } else {
            call = RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/contribution/ContributionOperation/givePraiseUGC", map);
        }

        call.enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                if (isCancel) {
                    dataList.get(position).setParse(false);
                    ivZan.setImageResource(R.mipmap.icon_white_xin);
                } else {
                    ivZan.setImageResource(R.mipmap.icon_red_xin);
                    dataList.get(position).setParse(true);
                }
                dismissLoadingDialog();
                ToastUtils.showToast(result.getString("message"));
                getZanNum(tid, tvZanNum);
            }

            @Override
            protected void onFail(String error_code) {
                super.onFail(error_code);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Requests page currentPage of type 3 items, 10 rows per page, and appends the result to
     * dataList.
     */
    private void getDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("rows", 10);
        map.put("type", 3);

        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/contribution/ugc/app/get/list", map).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                refreshLayout.finishLoadMore();
                JSONObject jsonObjectData = JSON.parseObject(result.getString("data"));
                List<SmallVideoBean> vedioList = JSON.parseArray(jsonObjectData.getString("items"), SmallVideoBean.class);
                // Missing or empty items add nothing, but the paging state below is still updated
                // from the reply.
                if (vedioList != null && !vedioList.isEmpty()) {
                    dataList.addAll(vedioList);
                }
                // The server's totalPage and currentPage replace the local values; e.g.
                // currentPage 3 of totalPage 3 turns off further load-more.
                totalPage = jsonObjectData.getIntValue("totalPage");
                currentPage = jsonObjectData.getIntValue("currentPage");
                mAdapter.notifyDataSetChanged();
                if (currentPage >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            protected void onFail(String error_code) {
                super.onFail(error_code);
                // Undoes the increment made in onLoadMore, so the next pull asks for the same page
                // again.
                currentPage--;
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void toShare(String url, String title, String thumbUrl, String summary) {
        // Playback is paused before the share panel opens, and nothing is shared when the URL is
        // empty.
        Jzvd.goOnPlayOnPause();
        if (!StringUtils.isEmpty(url)) {
            UMVideo video = new UMVideo(url);
            video.setTitle(title);
            // An empty thumbnail URL falls back to the launcher icon; the only caller in this
            // class passes an empty thumbUrl, so shares from here use the icon.
            if (!StringUtils.isEmpty(thumbUrl)) {
                UMImage thumb = new UMImage(this, thumbUrl);
                video.setThumb(thumb);
            } else {
                UMImage thumb = new UMImage(this, R.mipmap.ic_launcher);
                video.setThumb(thumb);
            }
            // The title also serves as the share description.
            video.setDescription(title);
            new ShareAction(PlayVideoListActivity.this).withMedia(video)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            LogUtils.d("分享启动");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            LogUtils.d("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            LogUtils.d("取消分享");
                        }
                    }).open();
        }
    }

    /**
     * Hands the download to the system DownloadManager, which saves it under Movies/xzVedio with
     * the current millisecond time as the file name, so downloads only collide if they start in
     * the same millisecond.
     */
    private void downLoadVedio(String url, String title) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription("视频正在下载中，请耐心等待.....");
        request.setAllowedOverRoaming(false);
        request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_MOVIES, "xzVedio/" + System.currentTimeMillis() + ".mp4");
        downloadManager.enqueue(request);
    }

    /**
     * Flag that keeps setReceiver from registering a second DownloadReceiver if it is called
     * again.
     */
    private boolean isRegisterReceiver = false;

    private void setReceiver() {
        if (!isRegisterReceiver) {
            // Listens for the system download-complete broadcast, which DownloadManager sends when
            // a queued download finishes.
            registerReceiver(new DownloadReceiver(), new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            isRegisterReceiver = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Share resources are released before the base teardown, and all video playback is stopped
        // after it.
        UMShareAPI.get(PlayVideoListActivity.this).release();
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
