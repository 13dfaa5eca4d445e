/*
 * Binds short-video items into a full-page player row: like heart, title, author name and avatar,
 * and a looping video source. Taps on like, comment, share and download are passed back through
 * the base adapter's child-click callback.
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
import com.briravio.xzApp.bean.SmallVideoBean;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.util.List;

public class VedioListAdapter extends BaseQuickAdapter<SmallVideoBean, BaseViewHolder> {

    GlideImageLoader imageLoader;
    public VedioListAdapter(Context context, @Nullable List<SmallVideoBean> datas) {
        super(R.layout.douyin_play_item,datas);
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallVideoBean item) {
        // Each bind logs the whole item as JSON.
        LogUtils.d(JSON.toJSONString(item));
        // The heart icon is red when isParse is true and white otherwise.
        helper.setImageResource(R.id.iv_xin_zan,item.isParse() ? R.mipmap.icon_red_xin : R.mipmap.icon_white_xin);
        MyJzvd myJzvd = helper.getView(R.id.video_player);
        helper.setText(R.id.tv_video_title, item.getTextContent());
        helper.setText(R.id.tv_user_name, item.getAlias());
        ImageView ivUserHeader = helper.getView(R.id.iv_user_header);
        // The video URL itself is given to the image loader as the source for the player's
        // thumbnail view.
        imageLoader.displayImage(item.getVideoUrl(),myJzvd.thumbImageView);
        // The avatar load passes the default image resource along with the URL.
        imageLoader.displayImage(item.getAvatar(),R.mipmap.cm_img_default,ivUserHeader);
        myJzvd.setUp(item.getVideoUrl() ,"", 0);
        // A data source with looping set is then passed to setUp, so the clip repeats when it
        // ends.
        JZDataSource jzDataSource = new JZDataSource(item.getVideoUrl(), "");
        jzDataSource.looping = true;
        myJzvd.setUp(jzDataSource, 0);

        // Like, comment, share and download are reported as child clicks, so the owning screen
        // handles them with the item's position.
        helper.addOnClickListener(R.id.iv_xin_zan, R.id.iv_comment, R.id.iv_share, R.id.iv_download);
    }
}
