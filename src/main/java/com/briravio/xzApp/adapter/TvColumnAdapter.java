/*
 * Fills each row of a column list from LmVideoBean items using the layout_tv_item row. The base
 * quick adapter inflates the rows and calls convert per bound row. convert sets the title text and
 * loads the thumbnail through the Glide loader into the riv_thumb image view.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.LmVideoBean;

import java.util.List;

public class TvColumnAdapter extends BaseQuickAdapter<LmVideoBean, BaseViewHolder> {
    private Context context;
    GlideImageLoader imageLoader;

    public TvColumnAdapter(Context cxt, @Nullable List<LmVideoBean> data) {
        super(R.layout.layout_tv_item, data);
        this.context = cxt;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, LmVideoBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView tvIcon = helper.getView(R.id.riv_thumb);
        imageLoader.displayImage(item.getThumb(), tvIcon);
    }
}
