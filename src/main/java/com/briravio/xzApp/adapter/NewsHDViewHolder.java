/*
 * Builds and fills one page of a news banner carousel. createView inflates the page layout and
 * keeps its image view, title view, the context and a Glide image loader in fields. onBind then
 * loads the news thumbnail, sets the title and makes a tap on the image open the news detail
 * screen. createView must run before onBind, because onBind relies on those cached fields.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.NewsDetailActivity;
import com.briravio.xzApp.bean.NewsBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class NewsHDViewHolder implements MZViewHolder<NewsBean> {
    private ImageView imageView;
    private GlideImageLoader imageLoader;
    private TextView tvTitle;
    private Context mContext;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.banner_detial, null);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mContext = context;
        imageLoader = new GlideImageLoader();
        return view;
    }

    @Override
    public void onBind(Context context, int position, final NewsBean bean) {
        // 数据绑定
        imageLoader.displayImage(bean.getThumb(), imageView);
        tvTitle.setText(bean.getTitle());
        // The listener is replaced on every bind, so a reused page opens the bean it currently
        // shows rather than an earlier one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the context saved in createView, not the one passed to onBind.
                NewsDetailActivity.actionStar(mContext, bean);
            }
        });
    }
}
