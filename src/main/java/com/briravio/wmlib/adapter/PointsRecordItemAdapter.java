/*
 * Lists points records with their remark, a signed credit value and the update time. Gains are
 * colored green and every other value red.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.PointsRecordBean;

import java.util.List;

public class PointsRecordItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PointsRecordBean> recordList;

    public PointsRecordItemAdapter(Context mContext, List<PointsRecordBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView with attachToRoot false, so the row's layout_*
        // attributes are resolved from the parent while RecyclerView still does the attaching.
        View view = getView(R.layout.wm_item_points_record_layout, parent);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecordHolder recordHolder = (RecordHolder) holder;
        recordHolder.tvTitle.setText(recordList.get(position).getRemark());
        String color;
        // Only credits above zero get a "+" and the green color. Zero and negative values print
        // unchanged in red: 5 shows +5, -3 shows -3, and 0 shows 0 in red.
        if (recordList.get(position).getCredit() > 0) {
            recordHolder.tvValue.setText("+" + recordList.get(position).getCredit());
            color = "#4DB94F";
        } else {
            recordHolder.tvValue.setText(recordList.get(position).getCredit() + "");
            color = "#e50303";
        }
        // The color is set on every bind, so a recycled row never keeps the color of a previous
        // record.
        recordHolder.tvValue.setTextColor(Color.parseColor(color));
        recordHolder.tvDate.setText(recordList.get(position).getUpdateTime());
    }

    @Override
    public int getItemCount() {
        // Reads the list held by reference, so the caller's later changes count once the adapter
        // is notified.
        return recordList.size();
    }

    private View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvValue;
        TextView tvDate;

        public RecordHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_event);
            tvValue = (TextView) itemView.findViewById(R.id.tv_point_value);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }

    }
}
