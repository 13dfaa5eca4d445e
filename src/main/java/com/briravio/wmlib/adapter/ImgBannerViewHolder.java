/*
 * Supplies banner pages that show only an image loaded from a URL, with the layout's title view
 * hidden when the page is created.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.util.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 图片轮播
 */

public class ImgBannerViewHolder implements MZViewHolder<String> {
    private ImageView imageView;
    private Context mContext;
    private TextView tvTitle;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.wm_party_banner_detial, null);
        imageView =  view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        // The layout's title is hidden once here, as onBind never sets text.
        tvTitle.setVisibility(View.GONE);
        this.mContext = context;
        return view;
    }

    /**
     * Uses the context stored by createView, so createView must run first on this instance.
     */
    @Override
    public void onBind(Context context, int position, String url) {
        // 数据绑定
        //设置图片
        GlideUtil.load(mContext,url,imageView);


    }
}
