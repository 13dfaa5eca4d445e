/*
 * Shows each comment under a video post as a single line of text, "name:content". The commenter's
 * name and the colon are drawn in a blue foreground color and the content keeps the default color.
 * When the creator name is empty, a fixed placeholder name is shown instead.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.utils.StringUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.UGCListBean;

import java.util.List;

public class UGCItemCommentAdapter extends BaseQuickAdapter<UGCListBean.CommentListBean, BaseViewHolder> {
    private Context context;

    public UGCItemCommentAdapter(Context cxt, @Nullable List<UGCListBean.CommentListBean> data) {
        super(R.layout.item_tv_ugc_comment, data);
        this.context = cxt;
    }

    @Override
    protected void convert(BaseViewHolder holder, UGCListBean.CommentListBean item) {
        // Placeholder name used when getCreatorName is empty, so the colored prefix always has
        // text.
        String userName = "未知用户";
        if (!StringUtils.isEmpty(item.getCreatorName())) {
            userName = item.getCreatorName();
        }
        SpannableString spannableString = new SpannableString(userName + ":" + item.getContent());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1E95F5"));
        // The span runs from 0 to the name length plus one, covering the colon too. For example,
        // "Tom:hi" colors indexes 0 to 4, which is "Tom:". EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge from taking the color.
        spannableString.setSpan(foregroundColorSpan, 0, userName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_comment_content, spannableString);
    }
}
