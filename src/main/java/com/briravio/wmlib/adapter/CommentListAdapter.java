/*
 * Lists Comment_info.TContent.TRslist entries in a RecyclerView. Each row shows an avatar loaded
 * through GlideUtil, the alias, the content, and addtime formatted by
 * DateUtils.timeStampDate_minute. A row tap passes its bind-time position to an optional
 * ItemClick. There is one view type, and every holder is a CommentHolder.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.Comment_info;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Must be non-null, because getItemCount calls size() on it with no guard.
     */
    private List<Comment_info.TContent.TRslist> comments;
    private ItemClick itemClick;

    public CommentListAdapter(Context context, List<Comment_info.TContent.TRslist> comments) {
        this.mContext = context;
        this.comments = comments;

    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate is given no parent, so the row is created detached and RecyclerView
        // attaches it.
        View view = getView(R.layout.wm_party_item_comment_layout);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener is replaced on every bind, and it captures the position passed to that
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(position);
                }
            }
        });
        Comment_info.TContent.TRslist bean = comments.get(position);
        // The cast always holds, because onCreateViewHolder only ever creates CommentHolder.
        GlideUtil.load(mContext,bean.getAvatar(), ((CommentHolder) holder).ivHead);
        ((CommentHolder) holder).nickName.setText(bean.getAlias());
        ((CommentHolder) holder).content.setText(bean.getContent());
        ((CommentHolder) holder).date.setText(DateUtils.timeStampDate_minute(bean.getAddtime()));

    }

    @Override
    public int getItemCount() {
        // Unlike AddressListAdapter, there is no null check here.
        return comments.size();
    }

    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }


    public static class CommentHolder extends RecyclerView.ViewHolder {
        RCImageView ivHead;
        TextView nickName, content, date;

        public CommentHolder(View itemView) {
            super(itemView);

            ivHead = itemView.findViewById(R.id.iv_comment_head);
            nickName = itemView.findViewById(R.id.tv_comment_nickname);
            content = itemView.findViewById(R.id.tv_comment_content);
            date = itemView.findViewById(R.id.tv_comment_time);

        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClick {
        void itemClick(int position);
    }
}
