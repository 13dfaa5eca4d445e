/*
 * Renders goods entries as BaseQuickAdapter rows with name, points and main image, using one
 * GlideImageLoader created with the adapter and shared by all rows.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.GoodsListbean;

import java.util.List;

/**
 * <p>描述：商品列表adapter</p>
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsListbean, BaseViewHolder> {

    private Context context;
    private GlideImageLoader imageLoader;
    public GoodsAdapter(Context context, @Nullable List<GoodsListbean> data) {
        super(R.layout.wm_item_goods_show_layout,data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListbean item) {
        ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        helper.setText(R.id.tv_goods_name,item.getProductName());
        // Appending an empty string turns the points value into text before it is set on the view.
        helper.setText(R.id.tv_needs_points,item.getIntegral()+"");
        // An empty image address shows the default picture directly; otherwise the loader receives
        // the same picture as its placeholder while the real image loads.
        if (!StringUtils.isEmpty(item.getMainImage())){
            imageLoader.displayImage(item.getMainImage(),R.mipmap.wm_img_party_default,ivGoodsImg);
        }else{
            ivGoodsImg.setImageResource(R.mipmap.wm_img_party_default);
        }

    }
}
