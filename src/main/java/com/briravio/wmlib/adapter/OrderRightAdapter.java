/*
 * Shows one row per feedback record with the need text, the office and site name, the creation
 * time and a status badge. The badge is green with 已反馈 (feedback given) when isFeedBack equals
 * "02", and red with 待反馈 (awaiting feedback) otherwise. Tapping a row opens FeedbackDetailActivity
 * with that record's order id.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.FeedbackDetailActivity;
import com.briravio.wmlib.bean.OrderRightListBean;

import java.util.List;

public class OrderRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<OrderRightListBean> noticeList;

    public OrderRightAdapter(Context mContext, List<OrderRightListBean> noticeList) {
        this.mContext = mContext;
        this.noticeList = noticeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.wm_item_order_right_layout);
        return new NewsNoImgHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewsNoImgHolder noImgHolder = (NewsNoImgHolder) holder;
        noImgHolder.tvTitle.setText(noticeList.get(position).getActiveNeed());
        // Office name and site name are concatenated directly, with no separator between them.
        noImgHolder.tvSrc.setText(noticeList.get(position).getOfficeName() + noticeList.get(position).getSiteName());
        noImgHolder.tvDate.setText(noticeList.get(position).getCreateTime());
        // equals is called on the field itself, so isFeedBack must be non-null. Any value other
        // than "02", such as "01", counts as pending.
        noImgHolder.tvStatus.setText(noticeList.get(position).getIsFeedBack().equals("02") ? "已反馈" : "待反馈");
        Resources resources = mContext.getResources();
        // The same "02" test picks the badge background, keeping its color in step with the text
        // set just above.
        noImgHolder.tvStatus.setBackgroundDrawable(noticeList.get(position).getIsFeedBack().equals("02") ? resources.getDrawable(R.drawable.wm_bg_green_round) : resources.getDrawable(R.drawable.wm_bg_red_round));

        noImgHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound.
                FeedbackDetailActivity.actionStart(mContext, noticeList.get(position).getOrderId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    private View getView(int layoutId) {
        // Inflated with no parent, so layout_* attributes on the row's root are not applied.
        return View.inflate(mContext, layoutId, null);
    }

    public static class NewsNoImgHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        TextView tvStatus;

        public NewsNoImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

}
