/*
 * Lists work-news entries in a RecyclerView with three layouts: a single-image row, a text-only
 * row and a three-image row. getItemViewType classifies each NewsListBean by its pictures list and
 * thumb, onCreateViewHolder maps that type to a layout and holder, and onBindViewHolder fills the
 * title, source, year-formatted date and images according to the holder class. Tapping a row
 * builds a BridgeBean, taking its cover image from the thumb or the first picture, and opens the
 * party news detail screen.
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
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class NewsBaseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<NewsListBean> workTrendlist;//工作动态
    public  static final int ITEM_01 = 0;//有图
    public  static final int ITEM_02 = 1;//无图
    public static final int ITEM_03 = 2;//3图

    public NewsBaseItemAdapter(Context context, List<NewsListBean> workTrendlist) {
        this.mContext = context;
        this.workTrendlist = workTrendlist;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ITEM_02 and any other unmatched type fall through to the no-image layout.
        if (viewType == ITEM_01) {
            View view = getView(R.layout.wm_item_party_news_layout);
            return new NewsHolder(view);
        } else if(viewType == ITEM_03){
            View view = getView(R.layout.wm_item_news_3imgs_layout);
            return new NewsThreeImgHolder(view);
        }else{
            View view = getView(R.layout.wm_item_news_noimgs_layout);
            return new NewsNoImgHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;
            newsHolder.tvTitle.setText(workTrendlist.get(position).getTitle());
            newsHolder.tvSrc.setText(workTrendlist.get(position).getSource());
            // The date comes from the dateline through timeStampDate_year, the same formatter the
            // click handler uses for the detail date.
            newsHolder.tvDate.setText(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
            GlideUtil.load(mContext, workTrendlist.get(position).getThumb(), newsHolder.ivNews);
        }else  if (holder instanceof NewsNoImgHolder) {
            NewsNoImgHolder newsNoImgHolder = (NewsNoImgHolder) holder;
            newsNoImgHolder.tvTitle.setText(workTrendlist.get(position).getTitle());
            newsNoImgHolder.tvSrc.setText(workTrendlist.get(position).getSource());
            newsNoImgHolder.tvDate.setText(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
        }else if(holder instanceof NewsThreeImgHolder ){
            NewsThreeImgHolder newsThreeImgHolder = (NewsThreeImgHolder) holder;
            newsThreeImgHolder.tvTitle.setText(workTrendlist.get(position).getTitle());
            newsThreeImgHolder.tvSrc.setText(workTrendlist.get(position).getSource());
            newsThreeImgHolder.tvDate.setText(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
            // Indices 0 to 2 are in range because this holder is created only for ITEM_03, and
            // getItemViewType returns ITEM_03 only when pictures has more than two entries.
            GlideUtil.load(mContext,  workTrendlist.get(position).getPictures().get(0), newsThreeImgHolder.iv1);
            GlideUtil.load(mContext,  workTrendlist.get(position).getPictures().get(1), newsThreeImgHolder.iv2);
            GlideUtil.load(mContext,  workTrendlist.get(position).getPictures().get(2), newsThreeImgHolder.iv3);
        }
        // The listener is set on each bind and uses the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BridgeBean bridgeBean = new BridgeBean();
                bridgeBean.setId(workTrendlist.get(position).getId());
                bridgeBean.setTitle(workTrendlist.get(position).getTitle());
                bridgeBean.setContentUrl(workTrendlist.get(position).getUrl());
                bridgeBean.setShareUrl(workTrendlist.get(position).getShareurl());
                bridgeBean.setNewsSrc(workTrendlist.get(position).getSource());
                // The detail date passed on is the formatted string, the same text the row shows,
                // not the raw dateline.
                bridgeBean.setNewsDate(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
                // The cover image is the thumb if it is non-empty, else the first picture, else
                // the empty thumb as it is. For example, an empty thumb with pictures [a, b] gives
                // a.
                if(!StringUtils.isEmpty(workTrendlist.get(position).getThumb())){
                    bridgeBean.setImgPath(workTrendlist.get(position).getThumb());
                }else if(!StringUtils.isEmpty(workTrendlist.get(position).getPictures()) && !workTrendlist.get(position).getPictures().isEmpty()){
                    bridgeBean.setImgPath(workTrendlist.get(position).getPictures().get(0));
                }else{
                    bridgeBean.setImgPath(workTrendlist.get(position).getThumb());
                }
                PartyNewsDetailActivity.actionStart(mContext, bridgeBean);
            }
        });

    }

    /**
     * Holder for the single-image layout, which must define tv_news_title, tv_news_src,
     * tv_news_date and iv_news.
     */
    public static class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView ivNews;

        public NewsHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }

    public static class NewsNoImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;

        public NewsNoImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
        }
    }

    /**
     * The three-image layout holds the source in tv_news_src_date, not tv_news_src.
     */
    public static class NewsThreeImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView iv1,iv2,iv3;

        public NewsThreeImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src_date);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            iv1 = itemView.findViewById(R.id.iv_news1);
            iv2 = itemView.findViewById(R.id.iv_news2);
            iv3 = itemView.findViewById(R.id.iv_news3);
        }
    }

    @Override
    public int getItemCount() {
        return workTrendlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Pictures take priority over the thumb. Three pictures plus a thumb still give ITEM_03,
        // two pictures plus a thumb give ITEM_01, and two pictures with no thumb give ITEM_02.
        if (workTrendlist.get(position).getPictures() != null && workTrendlist.get(position).getPictures().size() > 2) {
            return ITEM_03;
        } else {
            if(!StringUtils.isEmpty(workTrendlist.get(position).getThumb())){
                return ITEM_01;
            }else{
                return ITEM_02;
            }

        }
    }


    /**
     * The layout is inflated with no parent, so its root's layout attributes are not applied as
     * layout params.
     */
    private View getView(int layout) {
        return View.inflate(mContext, layout, null);
    }
}
