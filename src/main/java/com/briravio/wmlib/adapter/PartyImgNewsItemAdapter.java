/*
 * Renders picture news items: a title, a source line with the formatted dateline, and up to two
 * thumbnails with a picture count. Thumbnails are loaded through GlideUtil into two RCImageView
 * slots. Tapping a row passes that whole NewsListBean to PartyImgNewsDetailActivity.actionStart.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyImgNewsDetailActivity;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class PartyImgNewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsListBean> imgNewsList;

    public PartyImgNewsItemAdapter(Context mContext, List<NewsListBean> imgNewsList) {
        this.mContext = mContext;
        this.imgNewsList = imgNewsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.wm_party_item_imgnews_layout);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImgViewHolder imgHolder = (ImgViewHolder) holder;
        imgHolder.tvTitle.setText(imgNewsList.get(position).getTitle());
        // Source and date share one TextView, separated by six spaces.
        imgHolder.tvSrc.setText(imgNewsList.get(position).getSource() + "      " + DateUtils.timeStampDate_year(imgNewsList.get(position).getDateline()));
        // When the picture list is null, nothing in the image area is touched, so those views keep
        // their current text, visibility and images.
        if (imgNewsList.get(position).getPicstatarrays() != null) {
            // The count is the list size followed by 图 (pictures); for example, 3 pictures give
            // 3图. It is set before the visibility checks below.
            imgHolder.tvImgNums.setText(imgNewsList.get(position).getPicstatarrays().size() + "图");
            if (imgNewsList.get(position).getPicstatarrays().isEmpty()) {
                //无图模式
                imgHolder.llImgs.setVisibility(View.GONE);
            } else {
                // A non-empty list always loads its first thumbnail into img1.
                imgHolder.llImgs.setVisibility(View.VISIBLE);
                GlideUtil.load(mContext, imgNewsList.get(position).getPicstatarrays().get(0).getThumbs(), imgHolder.img1);
                // With two or more pictures, the second thumbnail and the count are shown. With
                // exactly one, img2 and the count become INVISIBLE, which keeps their space in the
                // layout, unlike GONE. For example, a 3-picture item shows thumbnails 1 and 2 with
                // 3图.
                if (imgNewsList.get(position).getPicstatarrays().size() > 1) {
                    imgHolder.img2.setVisibility(View.VISIBLE);
                    imgHolder.tvImgNums.setVisibility(View.VISIBLE);
                    GlideUtil.load(mContext, imgNewsList.get(position).getPicstatarrays().get(1).getThumbs(), imgHolder.img2);
                } else {
                    imgHolder.img2.setVisibility(View.INVISIBLE);
                    imgHolder.tvImgNums.setVisibility(View.INVISIBLE);
                }
            }

        }

        imgHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean at the position captured at bind time.
                PartyImgNewsDetailActivity.actionStart(mContext, imgNewsList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgNewsList.size();
    }

    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    /**
     * Holds the row's views; llImgs is the container switched to GONE for items with an empty
     * picture list.
     */
    public static class ImgViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSrc;
        RCImageView img1;
        RCImageView img2;
        TextView tvImgNums;
        LinearLayout llImgs;


        public ImgViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            img1 = itemView.findViewById(R.id.iv_img1);
            img2 = itemView.findViewById(R.id.iv_img2);
            tvImgNums = itemView.findViewById(R.id.tv_img_nums);
            llImgs = itemView.findViewById(R.id.ll_imgs);
        }

    }
}
