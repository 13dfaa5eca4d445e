/*
 * Binds a news item (XWBean) into one page of an MZBannerView banner. createView inflates the page
 * and caches its image and title views; onBind then loads the thumbnail and makes a tap open
 * WmNewsWebDetailActivity. createView must run before onBind, because onBind uses the views and
 * context it stores. The title view is hidden, so only the image shows.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.bean.XWBean;
import com.briravio.wmlib.util.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class XMHDViewHolder implements MZViewHolder<XWBean> {
    private ImageView imageView;
    private TextView tvTitle;
    /**
     * Taken from createView; onBind and both click paths use it rather than the context passed to
     * onBind.
     */
    private Context mContext;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.wm_party_banner_detial, null);
        imageView = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        mContext = context;
        return view;
    }

    @Override
    public void onBind(Context context, int position, XWBean data) {
        // 数据绑定
        GlideUtil.load(mContext, data.getThumb(), imageView);
        // Still set although the view is GONE, so making the title visible again needs no other
        // change.
        tvTitle.setText(data.getTitle());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                String url = "";
                // An app link from getLinkerapp() wins. Only when it is empty does the tap fall
                // back to the fixed detail-page address, with the item's id appended as the id
                // parameter.
                if (!StringUtils.isEmpty(data.getLinkerapp()))
                    url = data.getLinkerapp();
                else
                    url = "http://wm.news-portal.example/dist/#/detailsTwo?id=" + data.getId();
                jsonObject.put("url", url);
                jsonObject.put("title", data.getTitle());
                // The target activity receives the url and title packed into a single JSON string.
                WmNewsWebDetailActivity.actionStart(mContext, jsonObject.toJSONString());
            }
        });
    }

    /**
     * 首页轮播项点击响应
     */
    private void bannerClick(TableBean.HdsListBean data) {

        // Maps a home-banner entry into a BridgeBean for PartyNewsDetailActivity, with the news
        // source and date left as empty strings.
        BridgeBean bridgeBean = new BridgeBean();
        bridgeBean.setId(data.getId());
        bridgeBean.setImgPath(data.getThumb());
        bridgeBean.setContentUrl(data.getUrl());
        bridgeBean.setTitle(data.getTitle());
        bridgeBean.setShareUrl(data.getShareurl());
        bridgeBean.setNewsSrc("");
        bridgeBean.setNewsDate("");
        PartyNewsDetailActivity.actionStart(mContext, bridgeBean);
    }
}
