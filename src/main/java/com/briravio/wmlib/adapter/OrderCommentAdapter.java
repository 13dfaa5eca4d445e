/*
 * Lists order comment entries in a RecyclerView, one row per element of the supplied list, showing
 * the title, the battlwefiled value and a formatted dateline. Tapping a row copies that element's
 * fields into a BridgeBean and passes it to CommentOrderDetailActivity.actionStart. The adapter
 * keeps the caller's list reference rather than a copy, so changes to that list show up once the
 * caller notifies the adapter.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.CommentOrderDetailActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.OrderCommentListBean;

import java.util.List;

public class OrderCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and read directly by getItemCount and every bind, so it must be non-null.
     */
    private List<OrderCommentListBean.ContentBean.RslistBean> noticeList;

    public OrderCommentAdapter(Context mContext, List<OrderCommentListBean.ContentBean.RslistBean> noticeList) {
        this.mContext = mContext;
        this.noticeList = noticeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout. The row is inflated without a parent, so layout_*
        // attributes on its root are not applied.
        View view = getView(R.layout.wm_item_order_comment_layout);
        return new NewsNoImgHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewsNoImgHolder noImgHolder = (NewsNoImgHolder) holder;
        noImgHolder.tvTitle.setText(noticeList.get(position).getTitle());
        noImgHolder.tvSrc.setText(noticeList.get(position).getBattlwefiled());
        // The dateline is formatted for display by DateUtils.timeStampDate_year, which defines the
        // output format.
        noImgHolder.tvDate.setText(DateUtils.timeStampDate_year(noticeList.get(position).getDateline()));
        noImgHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BridgeBean bridgeBean = new BridgeBean();
                bridgeBean.setTitle(noticeList.get(position).getTitle());
                bridgeBean.setId(noticeList.get(position).getId());
                bridgeBean.setContentUrl(noticeList.get(position).getUrl());
                // The image path is explicitly set to an empty string rather than left unset on
                // the new bean.
                bridgeBean.setImgPath("");
                bridgeBean.setShareUrl(noticeList.get(position).getShareurl());
                // The total score travels to the detail screen in the bean's newsSrc slot.
                bridgeBean.setNewsSrc(noticeList.get(position).getTotalscore());
                CommentOrderDetailActivity.actionStart(mContext, bridgeBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    /**
     * Caches the three TextViews of the row layout so that binding does not search the view tree
     * each time.
     */
    public static class NewsNoImgHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSrc;
        private TextView tvDate;

        public NewsNoImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
        }
    }

}
