/*
 * Binds each top-level video comment row: the avatar with a default head resource, the nickname,
 * content and time, and a nested list of child comments. The child block is shown only when the
 * comment has sub-comments. Each bind builds a new ChildCommentAdapter for that comment's list.
 * Taps on the reply view are routed through the base adapter's child-click mechanism to whoever
 * registered for them.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.VideoCommentListBean;

import java.util.List;

/**
 * 介绍:评论列表
 */
public class UGCCommentListAdapter extends BaseQuickAdapter<VideoCommentListBean, BaseViewHolder> {
    private Context context;
    private GlideImageLoader imageLoader;

    public UGCCommentListAdapter(Context cxt, @Nullable List<VideoCommentListBean> data) {
        super(R.layout.item_ugc_list_comment_layout, data);
        this.context = cxt;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoCommentListBean item) {
        //头像
        ImageView ivHead = holder.getView(R.id.iv_comment_head);
        // The default head resource is handed to the loader together with the photo URL.
        imageLoader.displayImage(item.getPhoto(), R.mipmap.cm_icon_default_head, ivHead);
        //评论主要信息
        holder.setText(R.id.tv_comment_nickname, item.getCreatorName());
        holder.setText(R.id.tv_comment_content, item.getContent());
        holder.setText(R.id.tv_comment_time, item.getCreateTime());
        LinearLayout llChildComment = holder.getView(R.id.ll_child_comment);
        // Hidden when the child list is null or empty; GONE removes the block's space from the
        // row.
        llChildComment.setVisibility((item.getCommentEntityList() != null && item.getCommentEntityList().size() > 0) ? View.VISIBLE : View.GONE);
        //评论的子评论
        RecyclerView rvChildComment = holder.getView(R.id.rv_child_comment);
        // A fresh layout manager and child adapter are set on every bind, even when the block is
        // hidden. This way a recycled row never keeps the previous comment's children.
        rvChildComment.setLayoutManager(new LinearLayoutManager(context));
        ChildCommentAdapter childCommentAdapter = new ChildCommentAdapter(context, item.getCommentEntityList());
        rvChildComment.setAdapter(childCommentAdapter);

        // Registers tv_hf with the base adapter so that its item-child click listener receives
        // taps on the reply view.
        holder.addOnClickListener(R.id.tv_hf);
    }
}
