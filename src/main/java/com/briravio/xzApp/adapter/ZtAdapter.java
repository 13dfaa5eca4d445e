/*
 * Binds each topic entry to a row that shows its thumbnail and title.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.ZTBean;

import java.util.List;

public class ZtAdapter extends BaseQuickAdapter<ZTBean, BaseViewHolder> {

    private GlideImageLoader imageLoader;
    private Context context;

    public ZtAdapter(Context context, @Nullable List<ZTBean> data) {
        super(R.layout.item_zt_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTBean item) {
        // Each bind sets only the cover image and the title, and no child clicks are registered.
        ImageView imageView = helper.getView(R.id.icon_tv);
        imageLoader.displayImage(item.getThumb(), imageView);
        helper.setText(R.id.tv_zt_name, item.getTitle());
    }
}
