/*
 * Shows function entries from TabBean items in the function item layout, each with an icon and a
 * title.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.TabBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

/**
 * 功能列表
 */
public class NewsFunctionAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {
    private Context mContext;

    public NewsFunctionAdapter(@Nullable List<TabBean> data, Context context) {
        super(R.layout.wm_item_function_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // An empty thumb sets the built-in trend icon instead, which also replaces any image a
        // recycled row still held.
        if (!StringUtils.isEmpty(item.getThumb())) {
            GlideUtil.load(mContext, item.getThumb(), ivIcon);
        } else {
            ivIcon.setImageResource(R.mipmap.wm_icon_function_trend);
        }
        ((TextView) helper.getView(R.id.tv_function_name)).setText(item.getTitle());
    }

}
