/*
 * Shows logistics trace entries as a vertical timeline. Each row holds a time, a station text and
 * a dot. The first entry is highlighted in red, and the last one drops the connecting line and
 * divider.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.CovertRecordBean;

import java.util.List;

/**
 * 物流查询 adapter
 */

public class LogisticAdapter extends RecyclerView.Adapter<LogisticAdapter.TraceViewHolder> {

    private Context mContext;
    private List<CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean> list;

    public LogisticAdapter(Context context ,List<CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean> mList){
        this.mContext = context;
        this.list = mList;
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent,R.layout.wm_item_trace);
        return new TraceViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean item = list.get(position);
        // Position 0 gets the red text and dot; every other row sets gray text and the black dot,
        // so recycled rows never keep the highlight.
        if (position == 0) {//最新的记录
            holder.acceptStationTv.setTextColor(Color.parseColor("#cc0033"));
            holder.dotIv.setImageResource(R.mipmap.wm_dot_red);
        } else {
            holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.wm_gray_66));
            holder.dotIv.setImageResource(R.mipmap.wm_dot_black);
        }

        holder.acceptTimeTv.setText(item.getAcceptTime());
        holder.acceptStationTv.setText(item.getAcceptStation());

        // The last row hides the timeline and divider so the line does not run past the final dot.
        // With a single entry, that row is both highlighted and has its line hidden.
        if (position == list.size() - 1) {//最后一个条目
            holder.timeLineView.setVisibility(View.INVISIBLE);
            holder.dividerLineView.setVisibility(View.INVISIBLE);
        } else {//其余条目
            holder.timeLineView.setVisibility(View.VISIBLE);
            holder.dividerLineView.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    private View getView(ViewGroup parent,int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * 物流查询
     */
    public class TraceViewHolder extends RecyclerView.ViewHolder{
        public View timeLineView;
        public View dividerLineView;
        public TextView acceptTimeTv;
        public TextView acceptStationTv;
        public ImageView dotIv;

        /**
         * Looks up each view once when the row is created so binding can set them directly.
         */
        public TraceViewHolder(View itemView) {
            super(itemView);
            acceptTimeTv = (TextView)itemView. findViewById(R.id.accept_time_tv);
            acceptStationTv = (TextView)itemView.findViewById(R.id.accept_station_tv);
            dotIv = (ImageView) itemView.findViewById(R.id.dot_iv);
            dividerLineView = itemView.findViewById(R.id.divider_wm_line_view);
            timeLineView = itemView.findViewById(R.id.time_wm_line_view);
        }
    }
}
