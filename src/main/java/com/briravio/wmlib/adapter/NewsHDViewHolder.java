/*
 * Supplies banner pages for MZBanner. createView inflates the page once and keeps its image view,
 * title view and context in fields, and onBind then fills those views for each NewsBean.
 * createView must run before onBind, since onBind uses the fields it sets. A tap on the image
 * opens the party news detail screen, passing only the item's id.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.NewsBean;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.util.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class NewsHDViewHolder implements MZViewHolder<NewsBean> {
    private ImageView imageView;
    private TextView tvTitle;
    private Context mContext;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.wm_party_banner_detial, null);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // The title view is hidden, so the text set in onBind does not show.
        tvTitle.setVisibility(View.GONE);
        mContext = context;
        return view;
    }

    @Override
    public void onBind(Context context, int position, NewsBean bean) {
        // 数据绑定
        GlideUtil.load(mContext, bean.getCovers(), imageView);
        tvTitle.setText(bean.getTitle());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BridgeBean bridgeBean = new BridgeBean();
                // Appending an empty string turns the id into the String form that the bean's
                // setter takes.
                bridgeBean.setId(bean.getId() + "");
                PartyNewsDetailActivity.actionStart(mContext, bridgeBean);
            }
        });
    }

    /**
     * Builds a fuller BridgeBean from a TableBean list entry, with an empty source and date, and
     * opens the same detail screen.
     */
    private void bannerClick(final TableBean.HdsListBean listBean) {
        BridgeBean bridgeBean = new BridgeBean();
        bridgeBean.setId(listBean.getId());
        bridgeBean.setImgPath(listBean.getThumb());
        bridgeBean.setContentUrl(listBean.getUrl());
        bridgeBean.setTitle(listBean.getTitle());
        bridgeBean.setShareUrl(listBean.getShareurl());
        bridgeBean.setNewsSrc("");
        bridgeBean.setNewsDate("");
        PartyNewsDetailActivity.actionStart(mContext, bridgeBean);
    }
}
