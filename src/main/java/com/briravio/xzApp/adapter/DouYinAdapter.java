/*
 * Binds full-screen video rows. Each row gets its title, source and a thumbnail, and its player is
 * set up to loop the item's video. Taps on three icon views are passed to the adapter's child
 * click listener.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.jzvd.JZDataSource;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.widget.MyJzvd;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.DouYinBean;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.util.List;

public class DouYinAdapter extends BaseQuickAdapter<DouYinBean, BaseViewHolder> {
    GlideImageLoader imageLoader = new GlideImageLoader();
    public DouYinAdapter(Context context, @Nullable List<DouYinBean> data) {
        super(R.layout.douyin_play_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DouYinBean item) {
        // Serialises the whole item to JSON and logs it on every bind.
        LogUtils.d(JSON.toJSONString(item));
        MyJzvd videoPlayer = helper.getView(R.id.video_player);
        helper.setText(R.id.tv_video_title,item.getTitle());
        helper.setText(R.id.tv_user_name,item.getSource());
        ImageView ivUserHeader = helper.getView(R.id.iv_user_header);
        // The thumbnail is drawn into the player's own thumb view, not into the header image view
        // fetched above.
        imageLoader.displayImage(item.getRm_thumb(),videoPlayer.thumbImageView);
        videoPlayer.setUp(item.getVideo(), item.getTitle(), 0);
        JZDataSource jzDataSource = new JZDataSource(item.getVideo(), item.getTitle());
        // With looping set, the player restarts the video when it ends. This data source is
        // applied by the second setUp, after the plain URL setUp.
        jzDataSource.looping = true;
        videoPlayer.setUp(jzDataSource, 0);
        // Clicks on these views reach the listener set with setOnItemChildClickListener, which
        // gets the position.
        helper.addOnClickListener(R.id.iv_xin_zan,R.id.iv_comment,R.id.iv_share);
    }
}
