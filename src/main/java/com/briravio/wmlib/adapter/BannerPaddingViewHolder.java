/*
 * Renders one HdsListBean page of an MZBanner as a thumbnail with a title. Tapping the image opens
 * PartyNewsDetailActivity with the item's fields. createView has to run before onBind, because
 * onBind uses the views and the context that createView stores.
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
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.util.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerPaddingViewHolder implements MZViewHolder<TableBean.HdsListBean> {
    private ImageView imageView;
    private TextView tvTitle;
    /**
     * Set in createView and later used both for image loading and for starting the detail screen.
     */
    private Context mContext;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wm_party_banner_detial, null);
        imageView = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        mContext=context;
        return view;
    }

    @Override
    public void onBind(Context context, int position, TableBean.HdsListBean data) {
        // Loads with the context stored in createView, not with the context parameter.
        GlideUtil.load(mContext, data.getThumb(),imageView);
        tvTitle.setText(data.getTitle());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerClick(data);
            }
        });
    }

    /**
     * Copies id, thumb, url, title and shareurl into a BridgeBean. Source and date are set to
     * empty strings because HdsListBean provides neither.
     */
    private void bannerClick(TableBean.HdsListBean hdsListBean) {
        BridgeBean bridgeBean=new BridgeBean();
        bridgeBean.setId(hdsListBean.getId());
        bridgeBean.setImgPath(hdsListBean.getThumb());
        bridgeBean.setContentUrl(hdsListBean.getUrl());
        bridgeBean.setTitle(hdsListBean.getTitle());
        bridgeBean.setShareUrl(hdsListBean.getShareurl());
        bridgeBean.setNewsSrc("");
        bridgeBean.setNewsDate("");
        PartyNewsDetailActivity.actionStart(mContext,bridgeBean);
    }
}
