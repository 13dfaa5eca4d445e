/*
 * Renders each reply as one line of text, "creator@parent:content", with the leading names
 * coloured blue.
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
import com.briravio.xzApp.bean.VideoCommentListBean;

import java.util.List;

public class ChildCommentAdapter extends BaseQuickAdapter<VideoCommentListBean.CommentEntityListBean, BaseViewHolder> {
    private Context context;

    public ChildCommentAdapter(Context context, @Nullable List<VideoCommentListBean.CommentEntityListBean> data) {
        super(R.layout.item_tv_ugc_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentListBean.CommentEntityListBean item) {
        // A null or empty creator or parent name is replaced by the placeholder, so both the text
        // and the span length always use the shown names.
        String creatorName = "未知用户";
        if (!StringUtils.isEmpty(item.getCreatorName())) {
            creatorName = item.getCreatorName();
        }
        String parentName = "未知用户";
        if (!StringUtils.isEmpty(item.getParentName())) {
            parentName = item.getParentName();
        }
        SpannableString string = new SpannableString(creatorName + "@" + parentName + ":" + item.getContent());
        // The span covers both names plus the "@" and ":" characters. For example, creator "Ann"
        // and parent "Bo" give "Ann@Bo:hi"; the names total 5 characters, plus 2 makes the end 7,
        // which colours exactly "Ann@Bo:".
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#1E95F5")), 0, (creatorName + parentName).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_comment_content, string);
    }
}
