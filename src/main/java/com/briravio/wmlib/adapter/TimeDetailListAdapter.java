/*
 * Shows service time records, one row per TimeDetailBean, with the activity name, the update time
 * and the time earned.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.TimeDetailBean;

import java.util.List;

public class TimeDetailListAdapter extends BaseQuickAdapter<TimeDetailBean, BaseViewHolder> {
    private Context context;


    public TimeDetailListAdapter(Context context, @Nullable List<TimeDetailBean> data) {
        super(R.layout.wm_item_time_record_layout, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, TimeDetailBean item) {
        helper.setText(R.id.tv_event, item.getActivityName());
        helper.setText(R.id.tv_date, item.getUpdateTime());
        // Prefixed with a plus sign by string concatenation. For example, a server time of 2 shows
        // as +2.
        helper.setText(R.id.tv_point_value, "+" + item.getServerTime());

    }
}
