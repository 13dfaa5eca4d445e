/*
 * Shows a news list in a RecyclerView, with an optional header view above it, and picks a header,
 * single-image, three-image or text-only layout for each row. getItemViewType chooses the layout
 * from the row's pictures and thumb, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it after mapping the adapter position back to a list index. While a
 * header is set, adapter position p maps to list index p - 1, and getItemCount, getRealPosition
 * and getItemViewType all apply that shift. Tapping any news row builds a BridgeBean from that row
 * and opens the detail activity.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class TabFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held by reference. List index i is adapter position i, or i + 1 while a header
     * view is set.
     */
    private List<TableBean.NewslistBean.RsListsBean> newslist;
    private Context mContext;
    /**
     * Optional header. When it is non-null it occupies adapter position 0 and every news row moves
     * down by one.
     */
    public View mHeaderView;
    /**
     * View type codes: ITEM_01 marks the header, and the other three select one of the news row
     * layouts.
     */
    public static final int ITEM_01 = 0;        //首个item
    public static final int ITEM_03 = 2;        //有图
    public static final int ITEM_04 = 3;        //无图
    public static final int ITEM_05 = 4;        //3图


    public TabFragmentAdapter(Context context, List<TableBean.NewslistBean.RsListsBean> newslist) {
        this.mContext = context;
        this.newslist = newslist;
    }

    /**
     * Reported as an insertion at position 0 because getItemCount grows by one once mHeaderView is
     * non-null.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_01) {
            // The header holder wraps the supplied view itself, so mHeaderView must be set before
            // a header row is created. NewsHolder skips its view lookups for this view.
            return new NewsHolder(mHeaderView);
        } else if (viewType == ITEM_03) {
            View v = getView(R.layout.wm_item_party_news_layout);
            return new NewsHolder(v);
        } else if (viewType == ITEM_05) {
            View v = getView(R.layout.wm_item_news_3imgs_layout);
            return new NewsThreeImgHolder(v);
        } else {
            View v = getView(R.layout.wm_item_news_noimgs_layout);
            return new NewsNoimgHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        // The header row has nothing to bind.
        if (getItemViewType(position1) == ITEM_01) {
            return;
        }

        // Index into newslist, taken from the holder's layout position minus the header offset. It
        // is captured as final so the click listeners below open the row that was bound.
        final int pos = getRealPosition(holder);

        // Any exception while binding is caught and dropped, for example an index outside the
        // list. The row then keeps whatever values were set before the exception.
        try {
            if (holder instanceof NewsHolder) {
                NewsHolder Newsholder = (NewsHolder) holder;
                Newsholder.tvTitle.setText(newslist.get(pos).getTitle());
                Newsholder.tvSrc.setText(newslist.get(pos).getSource());
                Newsholder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
                // Image source for a single-image row: the thumb if it is non-empty, otherwise the
                // first picture. If there is neither, the image view keeps its previous content.
                if (!StringUtils.isEmpty(newslist.get(pos).getThumb())) {
                    GlideUtil.load(mContext, newslist.get(pos).getThumb(), Newsholder.ivNews);
                } else if (newslist.get(pos).getPictures() != null && !newslist.get(pos).getPictures().isEmpty()) {
                    GlideUtil.load(mContext, newslist.get(pos).getPictures().get(0), Newsholder.ivNews);
                }
                Newsholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(pos);
                    }
                });
            } else if (holder instanceof NewsNoimgHolder) {
                NewsNoimgHolder NoimgHolder = (NewsNoimgHolder) holder;
                NoimgHolder.tvTitle.setText(newslist.get(pos).getTitle());
                NoimgHolder.tvSrc.setText(newslist.get(pos).getSource());
                NoimgHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
                NoimgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(pos);
                    }
                });


            } else if (holder instanceof NewsThreeImgHolder) {
                NewsThreeImgHolder threeImgHolder = (NewsThreeImgHolder) holder;

                threeImgHolder.tvTitle.setText(newslist.get(pos).getTitle());
                threeImgHolder.tvSrc.setText(newslist.get(pos).getSource());
                threeImgHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
                // Three pictures are present here because this holder is only created for ITEM_05,
                // which getItemViewType returns only when the pictures list has more than two
                // entries. Pictures after the third are not shown.
                GlideUtil.load(mContext, newslist.get(pos).getPictures().get(0), threeImgHolder.iv1);
                GlideUtil.load(mContext, newslist.get(pos).getPictures().get(1), threeImgHolder.iv2);
                GlideUtil.load(mContext, newslist.get(pos).getPictures().get(2), threeImgHolder.iv3);
                threeImgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(pos);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is set. For example, 10 news items plus a header
        // give 11.
        return (mHeaderView == null) ? newslist.size() : newslist.size() + 1;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position rather than the bind position argument. With a header, layout
        // position 1 maps to list index 0.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, the position is the list index itself.
        if (mHeaderView == null) {
            try {
                // Pictures decide first. More than two give the three-image layout (for example, 3
                // pictures give ITEM_05), and one or two give the single-image layout.
                if (newslist.get(position).getPictures() != null && newslist.get(position).getPictures().size() > 0) {
                    if (newslist.get(position).getPictures().size() > 2) {
                        return ITEM_05;
                    }
                    return ITEM_03;
                }
                // With no pictures, a non-empty thumb gives the single-image layout and an empty
                // one gives the text-only layout.
                if (StringUtils.isEmpty(newslist.get(position).getThumb())) {
                    return ITEM_04;
                } else {
                    return ITEM_03;
                }
            } catch (Exception e) {
                // Any failure while reading the row falls back to the text-only layout.
                return ITEM_04;
            }
        } else {
            // Same rules as above, applied to list index position - 1 because position 0 is the
            // header.
            if (position == 0) {
                return ITEM_01;
            }
            try {
                if (newslist.get(position - 1).getPictures() != null && newslist.get(position - 1).getPictures().size() > 0) {
                    if (newslist.get(position - 1).getPictures().size() > 2) {
                        return ITEM_05;
                    }
                    return ITEM_03;
                }

                if (StringUtils.isEmpty(newslist.get(position - 1).getThumb())) {
                    return ITEM_04;
                } else {
                    return ITEM_03;
                }

            } catch (Exception e) {
                return ITEM_04;
            }
        }
    }

    /**
     * 三张图片
     */
    public static class NewsThreeImgHolder extends RecyclerView.ViewHolder {
        RCImageView iv1;
        RCImageView iv2;
        RCImageView iv3;
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;

        public NewsThreeImgHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_news_title);
            // In this layout the source text uses the id tv_news_src_date, while the other two
            // holders use tv_news_src.
            tvSrc = v.findViewById(R.id.tv_news_src_date);
            tvDate = v.findViewById(R.id.tv_news_date);
            iv1 = v.findViewById(R.id.iv_news1);
            iv2 = v.findViewById(R.id.iv_news2);
            iv3 = v.findViewById(R.id.iv_news3);
        }
    }

    /**
     * 无图
     */
    public static class NewsNoimgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;

        public NewsNoimgHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_news_title);
            tvSrc = v.findViewById(R.id.tv_news_src);
            tvDate = v.findViewById(R.id.tv_news_date);
        }
    }

    /**
     * 头部或有图
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView ivNews;

        public NewsHolder(View v) {
            super(v);
            // For the header view the fields stay null. onBindViewHolder returns early for the
            // header, so they are never read there. The class is non-static because it compares
            // against the adapter's mHeaderView.
            if (v == mHeaderView) return;
            tvTitle = v.findViewById(R.id.tv_news_title);
            tvSrc = v.findViewById(R.id.tv_news_src);
            tvDate = v.findViewById(R.id.tv_news_date);
            ivNews = v.findViewById(R.id.iv_news);
        }
    }

    private View getView(int layoutId) {
        // Inflates without a parent, so the root layout params from the XML are not applied.
        return View.inflate(mContext, layoutId, null);
    }

    // 跳转详情
    private void toActivity(int position) {
        BridgeBean bean = new BridgeBean();
        bean.setId(newslist.get(position).getId());
        // The image path follows the same order as binding: thumb first, then the first picture.
        // With neither, the empty thumb is passed through.
        if (!StringUtils.isEmpty(newslist.get(position).getThumb())) {
            bean.setImgPath(newslist.get(position).getThumb());
        } else if (newslist.get(position).getPictures() != null && !newslist.get(position).getPictures().isEmpty()) {
            bean.setImgPath(newslist.get(position).getPictures().get(0));
        } else {
            bean.setImgPath(newslist.get(position).getThumb());
        }
        bean.setContentUrl(newslist.get(position).getUrl());
        bean.setTitle(newslist.get(position).getTitle());
        bean.setShareUrl(newslist.get(position).getShareurl());
        bean.setNewsSrc(newslist.get(position).getSource());
        bean.setNewsDate(DateUtils.timeStampDate_year(newslist.get(position).getDateline()));

        // Every detail field is read from the list element at the given index, so that index must
        // still be valid when the tap happens.
        PartyNewsDetailActivity.actionStart(mContext, bean);

    }

}
