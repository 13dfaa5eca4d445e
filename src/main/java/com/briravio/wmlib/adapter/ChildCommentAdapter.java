/*
 * Renders reply comments as "creator@parent:content" in one TextView, with the name prefix
 * coloured blue through a SpannableString. Empty names are replaced by a fixed placeholder before
 * the text is built.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.RmCommentListBean;

import java.util.List;

public class ChildCommentAdapter extends BaseQuickAdapter<RmCommentListBean.CommentEntityListBean, BaseViewHolder> {

    private Context context;

    public ChildCommentAdapter(Context context, @Nullable List<RmCommentListBean.CommentEntityListBean> data) {
        super(R.layout.wm_item_tv_comment, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RmCommentListBean.CommentEntityListBean item) {
        // StringUtils.isEmpty swaps in the placeholder, so the span length below always matches
        // the text that is actually shown.
        String parentName=StringUtils.isEmpty(item.getCreatorName())?"未知用户":item.getCreatorName();
        String childName=StringUtils.isEmpty(item.getParentName())?"未知用户":item.getParentName();
        SpannableString string=new SpannableString(parentName+"@"+childName+":"+item.getContent());
        // The span covers both names plus the '@' and the ':'. For example, creator "Ann" and
        // parent "Bo" give 3+2+2=7, which colours "Ann@Bo:" and leaves the content in the default
        // colour.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#1E95F5")),0,parentName.length()+childName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_comment_content,string);

    }
}
