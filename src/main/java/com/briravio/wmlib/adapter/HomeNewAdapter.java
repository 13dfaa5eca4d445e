/*
 * Binds news entries to one of several layouts chosen by each entry's item type, filling title,
 * source and date, plus a cover image or up to three atlas images. Images go through one shared
 * GlideImageLoader with a default placeholder picture.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.NewsBean;
import com.briravio.wmlib.bean.NewsListEntity;

import java.util.List;

public class HomeNewAdapter extends BaseMultiItemQuickAdapter<NewsListEntity, BaseViewHolder> {

    GlideImageLoader imageLoader;

    public HomeNewAdapter(Context context, List<NewsListEntity> data) {
        super(data);
        // Types 0 to 3 map to layouts; types 2 and 3 share the three-image layout.
        addItemType(0, R.layout.wm_item_news_noimgs_layout);
        addItemType(1, R.layout.wm_item_party_news_layout);
        addItemType(2, R.layout.wm_item_news_3imgs_layout);
        addItemType(3, R.layout.wm_item_news_3imgs_layout);
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListEntity item) {
        // The type must be one of those registered in the constructor, since it selects both the
        // inflated layout and the branch here.
        switch (item.getItemType()) {
            case 0:
                NewsBean newsBean = item.getNewsBean();
                helper.setText(R.id.tv_news_title, StringUtils.getNullString(newsBean.getTitle()));//标题
                helper.setText(R.id.tv_news_src, StringUtils.getNullString(newsBean.getSource()));//栏目
                helper.setText(R.id.tv_news_date, DateUtils.formatToYMD(newsBean.getUpdateTime()));//时间


                break;

            case 1:
                NewsBean newsBean1 = item.getNewsBean();
                ImageView ivImg = helper.getView(R.id.iv_news);
                helper.setText(R.id.tv_news_title, StringUtils.getNullString(newsBean1.getTitle()));//标题
                helper.setText(R.id.tv_news_src, StringUtils.getNullString(newsBean1.getSource()));//栏目
                helper.setText(R.id.tv_news_date, DateUtils.formatToYMD(newsBean1.getUpdateTime()));//时间
                // Type 1 shows a single cover image through the loader, with the default picture
                // as placeholder.
                imageLoader.displayImage(newsBean1.getCovers(),R.mipmap.wm_img_party_default,ivImg);
                break;


            case 2:

                NewsBean newsBean2 = item.getNewsBean();

                ImageView iv1 = helper.getView(R.id.iv_news1);
                ImageView iv2 = helper.getView(R.id.iv_news2);
                ImageView iv3 = helper.getView(R.id.iv_news3);
                // The first two image views are made visible again on every bind because the
                // checks below may have hidden them for an earlier entry in this recycled row.
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_news_title, StringUtils.getNullString(newsBean2.getTitle()));//标题
                helper.setText(R.id.tv_news_src_date, StringUtils.getNullString(newsBean2.getSource()));//栏目
                helper.setText(R.id.tv_news_date, DateUtils.formatToYMD(newsBean2.getUpdateTime()));//时间
                // The atlas is a JSON array of URLs. Image views without a matching entry are hidden.
                List<String> urls = JSON.parseArray(newsBean2.getAtlas(), String.class);
                // A null parse result counts as zero URLs. For example, an atlas of two URLs fills
                // the first two views and hides the third.
                int urlCount = urls == null ? 0 : urls.size();
                if (urlCount > 0) {
                    imageLoader.displayImage(urls.get(0),R.mipmap.wm_img_party_default,iv1);
                } else {
                    iv1.setVisibility(View.INVISIBLE);
                }
                if (urlCount > 1) {
                    imageLoader.displayImage(urls.get(1),R.mipmap.wm_img_party_default,iv2);
                } else {
                    iv2.setVisibility(View.INVISIBLE);
                }
                // The third image is made visible only when present, and hidden otherwise.
                if (urlCount > 2) {
                    iv3.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(urls.get(2),R.mipmap.wm_img_party_default,iv3);
                } else {
                    iv3.setVisibility(View.INVISIBLE);
                }


                break;

            case 3:

                break;

        }
    }
}
