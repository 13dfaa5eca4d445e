/*
 * Binds live-broadcast entries: cover, title, hit count, start date, and a status label set by
 * comparing the start time with the clock at bind time.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.ZBbean;

import java.util.List;

public class ZBAdapter extends BaseQuickAdapter<ZBbean, BaseViewHolder> {

    private GlideImageLoader imageLoader;
    private Context context;

    public ZBAdapter(Context context, @Nullable List<ZBbean> data) {
        super(R.layout.item_zb_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZBbean item) {
        ImageView imageView = helper.getView(R.id.iv_big);
        imageLoader.displayImage(item.getThumb(), imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        // The hit count is followed by the "阅" suffix.
        helper.setText(R.id.tv_hits, item.getHits() + "阅");
        // starttimes is in seconds, and the 1000L literal makes the product a long. So
        // 1,700,000,000 becomes 1,700,000,000,000 ms without int overflow.
        helper.setText(R.id.tv_time, DateUtils.YearMonthDay(item.getStarttimes()*1000L));
        // A start still in the future shows "筹划", otherwise "直播". The label is only recomputed
        // when the row is rebound.
        helper.setText(R.id.tv_live_status, item.getStarttimes()*1000L > System.currentTimeMillis() ? "筹划": "直播");
    }
}
