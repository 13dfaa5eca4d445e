/*
 * Binds comment rows, each showing an avatar, nickname, content and a formatted time from one list
 * entry.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.CommentListBean;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean.ContentBean.RslistBean, BaseViewHolder> {
    private GlideImageLoader imageLoader;
    private Context context;

    public CommentListAdapter(Context context, @Nullable List<CommentListBean.ContentBean.RslistBean> data) {
        super(R.layout.item_comment_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.ContentBean.RslistBean item) {

        ImageView headIV = helper.getView(R.id.iv_comment_head);
        // While the avatar loads, or when it is missing, the default head image from mipmap is
        // shown.
        imageLoader.displayImage(item.getAvatar(), R.mipmap.cm_icon_default_head, headIV);

        helper.setText(R.id.tv_comment_nickname, item.getAlias());
        helper.setText(R.id.tv_comment_content, item.getContent());
        // addtime is a string of seconds and is multiplied by 1000 to give the milliseconds
        // DateUtils expects. For example, "10" becomes 10000 ms. A non-numeric or null string
        // throws here.
        helper.setText(R.id.tv_comment_time, DateUtils.MonthDate(Long.parseLong(item.getAddtime()) * 1000));
    }
}
