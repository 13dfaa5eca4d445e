/*
 * Shows one grid cell per service link, with a thumbnail and a title. Tapping the cell opens
 * WebviewActivity, passing the item's linkerapp value under "url" and its title under "title".
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.FwBean;

import java.util.List;

public class FwInnerAdapter extends BaseQuickAdapter<FwBean.ListBean, BaseViewHolder> {
    private GlideImageLoader imageLoader;
    private Context context;

    public FwInnerAdapter(Context context, @Nullable List<FwBean.ListBean> data) {
        super(R.layout.item_fw_inner_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, final FwBean.ListBean item) {
        ImageView head = helper.getView(R.id.iv_icon);
        imageLoader.displayImage(item.getThumb(), head);
        helper.setText(R.id.tv_title, item.getTitle());
        // A new listener is set on every bind. The item is final, so each listener opens the link
        // of the row it was bound with, even after the view is recycled.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mContext from the base adapter, not the context field passed to the
                // constructor.
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", item.getLinkerapp());
                intent.putExtra("title", item.getTitle());
                ActivityUtils.startActivity(mContext, intent);
            }
        });
    }
}
