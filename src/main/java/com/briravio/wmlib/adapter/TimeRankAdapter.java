/*
 * Renders entries of a service time ranking. Each row shows a rank number, the user's alias, total
 * hours and an avatar loaded through GlideImageLoader.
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
import com.briravio.wmlib.bean.TimeRankBean;

import java.util.List;

/**
 * desc: 时长排行榜
 * <p>
 */
public class TimeRankAdapter extends BaseQuickAdapter<TimeRankBean, BaseViewHolder> {
    private Context context;
    GlideImageLoader imageLoader;

    public TimeRankAdapter(Context context, @Nullable List<TimeRankBean> data) {
        super(R.layout.wm_item_rank_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeRankBean item) {


        // The rank shown is the layout position plus 3, so the first row shows 3 and the tenth row
        // shows 12.
        int position = helper.getLayoutPosition() + 3;

        helper.setText(R.id.tv_user_rank, String.valueOf(position));
        helper.setText(R.id.tv_user_name, item.getUser().getAlias());
        // The total comes from getNum, formatted by StringUtils.getTimeString and shown between 时长
        // and 小时.
        helper.setText(R.id.tv_points_total,"时长 " + StringUtils.getTimeString(item.getNum()) + "小时");


        ImageView imageView = helper.getView(R.id.iv_user_icon);

        // An empty avatar address sets the default head image directly instead of calling the
        // loader.
        if (!StringUtils.isEmpty(item.getUser().getAvatar())) {
            imageLoader.displayImage(item.getUser().getAvatar(), R.mipmap.wm_icon_default_head, imageView);
        } else {
            imageView.setImageResource(R.mipmap.wm_icon_default_head);
        }
    }
}
