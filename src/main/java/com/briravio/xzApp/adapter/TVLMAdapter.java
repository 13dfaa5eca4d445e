/*
 * Fills each row of a list from LMBean items, using the same item_tv_head_layout row as the
 * channel adapter. The base quick adapter inflates the rows and calls convert for each one.
 * convert loads the item's thumbnail through the Glide loader into the icon view and shows its
 * title in the channel-name text view.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.LMBean;

import java.util.List;

public class TVLMAdapter extends BaseQuickAdapter<LMBean, BaseViewHolder> {
    private Context context;
    private GlideImageLoader imageLoader;

    public TVLMAdapter(Context cxt, @Nullable List<LMBean> data) {
        super(R.layout.item_tv_head_layout, data);
        this.context = cxt;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, LMBean item) {
        ImageView tvIcon = helper.getView(R.id.icon_tv);
        imageLoader.displayImage(item.getThumb(), tvIcon);
        helper.setText(R.id.tv_channel_name, item.getTitle());
    }

}
