/*
 * Renders news rows in four layouts selected by item type. Type 2 is a video, 3 has one image, 4
 * has up to three images and 5 is text only. Every type shows the title as HTML, the source, and a
 * relative time from the dateline in seconds, and hides the top badge.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.widget.MyJzvd;
import com.briravio.xzApp.R;
import com.briravio.xzApp.base.MyApplication;
import com.briravio.xzApp.bean.HomeNewEntity;
import com.briravio.xzApp.bean.NewsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeNewAdapter extends BaseMultiItemQuickAdapter<HomeNewEntity, BaseViewHolder> {
    GlideImageLoader imageLoader;
    private List<String> outLinkTypes = new ArrayList<String>(Arrays.asList("weibo", "banshifuwu", "zhengfuwangzhan"));

    public HomeNewAdapter(Context context, List<HomeNewEntity> data) {
        super(data);
        // Each addItemType call links a code returned by getItemType to the layout inflated for
        // it. A type with no registered code has no layout here, and the switch in convert has no
        // case for it.
        this.addItemType(4, R.layout.item_news_three_images);
        this.addItemType(3, R.layout.item_news_one_image);
        this.addItemType(2, R.layout.item_news_video);
        this.addItemType(5, R.layout.item_news_normal);
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewEntity item) {
        switch (item.getItemType()) {
            case 2:
                NewsBean videoBean = item.getNews();
                // Html.fromHtml turns markup in the title, such as entities or tags, into styled
                // text instead of showing it raw.
                helper.setText(R.id.tv_title, Html.fromHtml(videoBean.getTitle()));
                helper.setText(R.id.tv_from, videoBean.getSource());
                TextView isTop_v = helper.getView(R.id.tv_top);
                // The top marker is hidden in all four layouts.
                isTop_v.setVisibility(View.GONE);
                // dateline is a string of seconds and is multiplied by 1000 for DateUtils. For
                // example, "60" becomes 60000 ms. A null or non-numeric value throws here; only
                // type 5 checks for null first.
                helper.setText(R.id.tv_time, DateUtils.getChatTime(Long.parseLong(videoBean.getDateline()) * 1000));
                MyJzvd player = helper.getView(R.id.video_player);
                // The thumbnail is centre-cropped into the player's thumb view, so it fills the
                // frame before playback starts.
                imageLoader.displayImageCenterCrope(videoBean.getThumb(), player.thumbImageView);
                // The player gets the URL returned by the application's proxy for this video, not
                // the raw video address.
                player.setUp(MyApplication.getProxy(mContext).getProxyUrl(videoBean.getVideo()), "", 0);
                break;
            case 3:
                NewsBean oneImgBean = item.getNews();
                helper.setText(R.id.tv_title, Html.fromHtml(oneImgBean.getTitle()));
                helper.setText(R.id.tv_from, oneImgBean.getSource());
                TextView isTop1 = helper.getView(R.id.tv_top);
                isTop1.setVisibility(View.GONE);
                helper.setText(R.id.tv_time, DateUtils.getChatTime(Long.parseLong(oneImgBean.getDateline()) * 1000));
                ImageView thumb = helper.getView(R.id.iv_thumb);
                imageLoader.displayImage(oneImgBean.getThumb(), thumb);
                break;
            case 4:
                NewsBean lstBean = item.getNews();
                helper.setText(R.id.tv_title, Html.fromHtml(lstBean.getTitle()));
                helper.setText(R.id.tv_from, lstBean.getSource());
                TextView isTop2 = helper.getView(R.id.tv_top);
                isTop2.setVisibility(View.GONE);
                helper.setText(R.id.tv_time, DateUtils.getChatTime(Long.parseLong(lstBean.getDateline()) * 1000));
                ImageView thumb1 = helper.getView(R.id.iv_01);
                ImageView thumb2 = helper.getView(R.id.iv_02);
                ImageView thumb3 = helper.getView(R.id.iv_03);


                View space_left = helper.getView(R.id.space_left);
                View space_right = helper.getView(R.id.space_right);
                // At least three pictures fill the three slots, and any extra pictures are
                // ignored. Exactly two pictures hide the third slot and its spacer. With one
                // picture, none or a null list, the views are left unchanged, so they keep
                // whatever this recycled view last showed.
                List<String> arr = lstBean.getPictures();
                if (arr != null) {
                    if (arr.size() >= 3) {
                        imageLoader.displayImage(arr.get(0), thumb1);
                        imageLoader.displayImage(arr.get(1), thumb2);
                        imageLoader.displayImage(arr.get(2), thumb3);

                        // These views are made visible again because a two-picture row that used
                        // this recycled view may have hidden them.
                        thumb3.setVisibility(View.VISIBLE);
                        space_right.setVisibility(View.VISIBLE);

                    } else if (arr.size() == 2) {
                        imageLoader.displayImage(arr.get(0), thumb1);
                        imageLoader.displayImage(arr.get(1), thumb2);
                        thumb3.setVisibility(View.GONE);
                        space_right.setVisibility(View.GONE);
                    }


                }

                break;
            case 5:
                NewsBean normalBean = item.getNews();
                helper.setText(R.id.tv_title, Html.fromHtml(normalBean.getTitle()));
                helper.setText(R.id.tv_from, normalBean.getSource());
                TextView isTop4 = helper.getView(R.id.tv_top);
                isTop4.setVisibility(View.GONE);
                // With a null dateline the time text is not set, so a recycled row keeps its
                // previous value.
                if (normalBean.getDateline() != null) {
                    helper.setText(R.id.tv_time, DateUtils.getChatTime(Long.parseLong(normalBean.getDateline()) * 1000));
                }
                break;
        }
    }

}
