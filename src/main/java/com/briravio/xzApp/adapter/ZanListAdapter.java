/*
 * Lists the members who liked a post, one row each with avatar and alias. It uses the same member
 * entries that feed the like strip in the community list.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.UGCListBean;

import java.util.List;

public class ZanListAdapter extends BaseQuickAdapter<UGCListBean.MemberListBean, BaseViewHolder> {

    private Context context;
    private GlideImageLoader imageLoader;

    public ZanListAdapter(Context context, @Nullable List<UGCListBean.MemberListBean> data) {
        super(R.layout.item_zan_list, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, UGCListBean.MemberListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // No placeholder resource is passed here, unlike the comment and video adapters.
        imageLoader.displayImage(item.getAvatar(), ivHead);
        helper.setText(R.id.tv_name, item.getAlias());
    }
}
