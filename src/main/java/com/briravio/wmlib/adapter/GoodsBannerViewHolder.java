/*
 * Supplies the page view for a goods banner: createView inflates the page layout and keeps its
 * image and title views in fields. onBind then fills them from a GoodsListbean. Tapping the image
 * opens the goods detail page for that product.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.GoodsDetailActivity;
import com.briravio.wmlib.bean.GoodsListbean;
import com.briravio.wmlib.util.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 商品公告轮播图
 */

public class GoodsBannerViewHolder implements MZViewHolder<GoodsListbean> {
    private ImageView imageView;
    private Context mContext;
    private TextView tvTitle;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.wm_goods_banner_detial, null);
        // onBind reads these fields and the stored context, so createView must have run on this
        // same instance before onBind.
        imageView =  view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        this.mContext = context;
        return view;
    }

    @Override
    public void onBind(Context context, int position, final GoodsListbean bean) {
        // 数据绑定
        //设置图片
        GlideUtil.load(mContext,bean.getMainImage(),imageView);

        //设置文字
        tvTitle.setText(bean.getProductName());
        // The listener is set again on every bind and passes the bound item's product id to the
        // detail page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsDetailActivity.actionStar(mContext,bean.getProductId());
            }
        });


    }
}
