/*
 * Shows activity news entries in a RecyclerView with two layouts, a normal row and a big-image
 * row, chosen for each item by whether its attr field is empty. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout into one of two holder classes, and
 * onBindViewHolder fills the title, formatted start time and thumbnail the same way for both.
 * Tapping a row copies the entry into a BridgeBean and opens the party news detail screen.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.NewsActivityBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class NewsActivityItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list is held by reference, so changes the caller makes show up only after the caller
     * notifies the adapter.
     */
    private List<NewsActivityBean.NewslistBean.RsListsBean> newslist;
    public  static final int ITEM_01 = 0;//普通样式
    public  static final int ITEM_02 = 1;//大图样式

    public NewsActivityItemAdapter(Context context, List<NewsActivityBean.NewslistBean.RsListsBean> newslist) {
        this.mContext = context;
        this.newslist = newslist;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ITEM_01 gets the big-image layout.
        if (viewType == ITEM_01) {
            View view = getView(R.layout.wm_item_news_activity_layout);
            return new NewsActivityHolder(view);
        } else {
            View view = getView(R.layout.wm_item_activity_bigimg_layout);
            return new NewsBigImgHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsActivityHolder) {
            NewsActivityHolder newsActivityHolder = (NewsActivityHolder) holder;
            newsActivityHolder.tvTitle.setText(newslist.get(position).getTitle());
            // The start time string is reformatted by dateStringToString before display.
            newsActivityHolder.tvSrc.setText(DateUtils.dateStringToString(newslist.get(position).getStarttime()));
            GlideUtil.load(mContext, newslist.get(position).getThumb(), newsActivityHolder.ivNews);
        } else if(holder instanceof NewsBigImgHolder){
            NewsBigImgHolder newBigImgHolder = (NewsBigImgHolder) holder;
            newBigImgHolder.tvTitle.setText(newslist.get(position).getTitle());
            newBigImgHolder.tvSrc.setText(DateUtils.dateStringToString(newslist.get(position).getStarttime()));
            GlideUtil.load(mContext, newslist.get(position).getThumb(), newBigImgHolder.ivNews);
        }
        // A new listener is set on every bind and reads the entry at the position captured when
        // the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BridgeBean bridgeBean = new BridgeBean();
                bridgeBean.setTitle(newslist.get(position).getTitle());
                bridgeBean.setId(newslist.get(position).getId());
                bridgeBean.setContentUrl(newslist.get(position).getUrl());
                bridgeBean.setImgPath(newslist.get(position).getThumb());
                bridgeBean.setShareUrl(newslist.get(position).getShareurl());
                // The news source is left as an empty string, and the date is the raw start time,
                // not the reformatted text shown in the row.
                bridgeBean.setNewsSrc("");
                bridgeBean.setNewsDate(newslist.get(position).getStarttime());
                PartyNewsDetailActivity.actionStart(mContext, bridgeBean);
            }
        });

    }

    /**
     * Both holder types look up the same three ids, so each of the two layouts must define
     * tv_activity_title, tv_activity_date and iv_news.
     */
    public static class NewsActivityHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc;
        RCImageView ivNews;

        public NewsActivityHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_activity_title);
            tvSrc = itemView.findViewById(R.id.tv_activity_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }

    public static class NewsBigImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc;
        RCImageView ivNews;

        public NewsBigImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_activity_title);
            tvSrc = itemView.findViewById(R.id.tv_activity_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }

    @Override
    public int getItemCount() {
        return newslist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty attr, such as "1", gives ITEM_02 and the big-image layout; otherwise the
        // item gets ITEM_01.
        if (newslist.size() != 0) {
            if(!StringUtils.isEmpty(newslist.get(position).getAttr())){
                return ITEM_02;
            }else{

                return ITEM_01;
            }

        } else {
            return ITEM_02;
        }
    }


    /**
     * The layout is inflated with no parent, so its root's layout attributes are not turned into
     * layout params.
     */
    private View getView(int layout) {
        return View.inflate(mContext, layout, null);
    }
}
