/*
 * Shows short-video cards in a two-column staggered grid, with an optional header taken from the
 * public mHeaderView field. When a header is set, it occupies adapter position 0, spans both
 * columns, and each data index is the adapter position minus one. getItemCount, getItemViewType
 * and getRealPosition all apply that same shift. Each card gets a height derived from the screen
 * width, side padding by column, a cover, avatar, text, name and count, and a tap reports the data
 * index to ItemClickBack.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.SmallVideoBean;

import java.util.List;

public class SmallVedioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SmallVideoBean> list;
    private GlideImageLoader imageLoader;

    private ItemClickBack itemClickBack;

    /**
     * 头部View
     */
    public View mHeaderView;
    /**
     * ITEM_00 is returned only for the header row and ITEM_01 for every video card.
     */
    public static final int ITEM_00 = 0;
    public static final int ITEM_01 = 1;

    /**
     * Side gaps in pixels, read from dimension resources; each card gets the small one on one side
     * and the large one on the other.
     */
    int padding6, padding10;//左右两边的间距
    int firstHeight = 0;//第一个条目的高
    int norHeight = 0;//正常条目的高

    public SmallVedioAdapter(Context mContext, List<SmallVideoBean> list) {
        this.mContext = mContext;
        this.list = list;
        // Both heights come from the screen width. For example, a 1080 px wide screen gives a
        // first card 540 px tall and other cards 1080/4*3 = 810 px tall, with the integer division
        // done before the multiply.
        this.firstHeight = DensityUtil.screenWidth(mContext) / 2;
        this.norHeight = DensityUtil.screenWidth(mContext) / 4 * 3;

        padding6 = mContext.getResources().getDimensionPixelSize(R.dimen.space_6);
        padding10 = mContext.getResources().getDimensionPixelSize(R.dimen.space_10);
        imageLoader = new GlideImageLoader();
    }

    public void setItemClickBack(ItemClickBack itemClickBack) {
        this.itemClickBack = itemClickBack;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only staggered-grid params carry the full-span flag. Setting it to false for non-header
        // rows also clears a full span left on a recycled holder.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // 如果是header 占两格
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(mHeaderView != null && holder.getLayoutPosition() == 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same header view instance is wrapped whenever a header row is needed; every other
        // row inflates a fresh card.
        if (mHeaderView != null && viewType == ITEM_00) return new SmallHolder(mHeaderView);
        View view = getView(R.layout.item_video_layout, parent);
        return new SmallHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The header row has no data to bind and its holder has no card views.
        if (getItemViewType(i) == ITEM_00) return;
        // Uses the layout position shifted for the header; for example, with a header, a card at
        // adapter position 3 shows list item 2.
        final int pos = getRealPosition(holder);
        final SmallVideoBean bean = list.get(pos);
        // Data index 0 gets the shorter firstHeight and every later card gets norHeight.
        if (pos == 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, firstHeight);
            holder.itemView.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, norHeight);
            holder.itemView.setLayoutParams(lp);
        }

        // The column is chosen from the parity of the adapter position, header included. Odd
        // positions get padding6 on the left and padding10 on the right, and even positions get
        // the reverse.
        Boolean isLeft = (i % 2 == 1);//是否是Item的左侧item
        holder.itemView.setPadding(isLeft ? padding6 : padding10, holder.itemView.getPaddingTop(), isLeft ? padding10 : padding6, holder.itemView.getPaddingBottom());

        SmallHolder holder1 = (SmallHolder) holder;
        // Falls back to the video URL when the thumbnail string is empty; the gray cover resource
        // is also passed to the loader.
        String cover = "";
        if (!StringUtils.isEmpty(bean.getThumb())) {
            cover = bean.getThumb();
        } else {
            cover = bean.getVideoUrl();
        }
        imageLoader.displayImage(cover, R.mipmap.img_gray_cover, holder1.ivCover);
        imageLoader.displayImage(bean.getAvatar(), holder1.ivUserHead);
        holder1.tvVideoTitle.setText(bean.getTextContent());
        holder1.tvUserName.setText(bean.getAlias());
        // Appending "" hands setText a string rather than a number.
        holder1.tvZanNum.setText(bean.getParseCount() + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos was captured at bind time, so the listener reports the data index, not the
                // adapter position.
                if (null != itemClickBack) itemClickBack.itemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header when it is set.
        return mHeaderView == null ? list.size() : list.size() + 1;
    }


    /**
     * 需要数据的真正的 position
     *
     * @param holder
     * @return
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Without a header, adapter and data positions are equal; with one, every card position is
        // one higher than its list index.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header, every row is a card, so ITEM_00 only ever stands for the header.
        if (mHeaderView == null)
            return ITEM_01;
        if (position == 0) {
            return ITEM_00;
        }
        return ITEM_01;
    }


    public class SmallHolder extends RecyclerView.ViewHolder {
        private ImageView ivCover, ivUserHead;
        private TextView tvVideoTitle, tvUserName, tvZanNum;

        public SmallHolder(View view) {
            super(view);
            // The header holder skips the card lookups, so its fields stay null; onBindViewHolder
            // returns before touching them.
            if (view == mHeaderView) return;
            ivCover = (ImageView) view.findViewById(R.id.iv_cover_img);
            ivUserHead = (ImageView) view.findViewById(R.id.civ_user_header);
            tvVideoTitle = (TextView) view.findViewById(R.id.tv_video_title);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tvZanNum = (TextView) view.findViewById(R.id.tv_zan_num);
        }
    }

    private View getView(int layoutId, ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // attaching the view; RecyclerView attaches it itself.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public interface ItemClickBack {
        void itemClick(int pos);
    }
}
