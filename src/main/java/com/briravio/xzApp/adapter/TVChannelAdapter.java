/*
 * Fills each row of a channel list from ChannelBean items using the item_tv_head_layout row. The
 * base quick adapter creates the holders from the layout passed to super and calls convert once
 * per bound row. convert loads the channel thumbnail through the Glide loader into the icon view
 * and puts the title into the name text view.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.ChannelBean;

import java.util.List;

public class TVChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {
    private Context context;
    private GlideImageLoader imageLoader;

    public TVChannelAdapter(Context cxt, @Nullable List<ChannelBean> data) {
        super(R.layout.item_tv_head_layout, data);
        this.context = cxt;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        ImageView tvIcon = helper.getView(R.id.icon_tv);
        imageLoader.displayImage(item.getThumb(), tvIcon);
        helper.setText(R.id.tv_channel_name, item.getTitle());
    }
}
