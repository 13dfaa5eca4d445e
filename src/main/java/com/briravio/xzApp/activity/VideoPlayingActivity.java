/*
 * Plays one video from a URL under a transparent top bar, with a thumbnail shown on the player.
 * actionStart packs the title, video URL and image URL into PARAM1 to PARAM3. initView reads them
 * back, loads the thumbnail through GlideImageLoader, sets up the player and starts it, and
 * onDestroy releases every Jzvd player.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.widget.MyJzvd;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

/**
 * 链接播放视频页面
 */
public class VideoPlayingActivity extends BaseActivity{

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.video_player)
    MyJzvd videoPlayer;
    private GlideImageLoader imageLoader;

    private String title, videoUrl,imgUrl;

    public static void actionStart(Context context,String title,String videoUrl,String imgUrl) {
        Intent intent = new Intent(context, VideoPlayingActivity.class);
        intent.putExtra("PARAM1", title);
        intent.putExtra("PARAM2", videoUrl);
        intent.putExtra("PARAM3", imgUrl);
        ActivityUtils.startActivity(context, intent);
    }


    @Override
    protected void initView() {
        super.initView();
        imageLoader=new GlideImageLoader();
        title = getIntent().getStringExtra("PARAM1");
        videoUrl = getIntent().getStringExtra("PARAM2");
        imgUrl = getIntent().getStringExtra("PARAM3");
        // The top bar gets a white cancel icon and an empty title, is padded by the status bar
        // height, and has its background image and spacer hidden.
        topBar.setLeftImage(R.mipmap.icon_white_cancel).setTitle("").addStatusBarHeight().setBgIvVisible(false).hideSpace();
        StatusBarUtil.setLightMode(this);
        // The light, translucent status bar lets the padded top bar sit beneath it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        imageLoader.displayImage(imgUrl,videoPlayer.thumbImageView);
        // The player is set up from the URL, then again from a JZDataSource on the same URL with
        // an empty title, and then started at once.
        videoPlayer.setUp(videoUrl, "", 0);
        JZDataSource jzDataSource = new JZDataSource(videoUrl, "");
        videoPlayer.setUp(jzDataSource, 0);
        videoPlayer.startVideo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pling;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All Jzvd players are released after the base teardown, so playback does not outlive the
        // screen.
        Jzvd.releaseAllVideos();
    }
}
