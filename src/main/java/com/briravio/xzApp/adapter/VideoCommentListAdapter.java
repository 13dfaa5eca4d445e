/*
 * Fills each comment row with the commenter's photo, name, text and time. The row layout is fixed
 * and no click handling is set up here.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.VideoCommentListBean;

import java.util.List;

public class VideoCommentListAdapter extends BaseQuickAdapter<VideoCommentListBean, BaseViewHolder> {

    private GlideImageLoader imageLoader;
    private Context context;

    public VideoCommentListAdapter(Context context, @Nullable List<VideoCommentListBean> data) {
        super(R.layout.item_comment_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentListBean item) {
        ImageView imageView = helper.getView(R.id.iv_comment_head);
        // The default head resource is passed alongside the photo URL, as the video list does for
        // its author avatar.
        imageLoader.displayImage(item.getPhoto(), R.mipmap.cm_icon_default_head, imageView);
        helper.setText(R.id.tv_comment_nickname, item.getCreatorName());
        helper.setText(R.id.tv_comment_content, item.getContent());
        // The creation time string is shown as received, without the DateUtils formatting used by
        // the community list.
        helper.setText(R.id.tv_comment_time, item.getCreateTime());
    }
}
