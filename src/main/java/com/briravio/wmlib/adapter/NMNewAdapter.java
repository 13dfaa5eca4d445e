/*
 * Renders a mixed news feed in a multi-type list, where each NMNewsEntity's item type picks one of
 * the layouts registered in the constructor and convert fills that layout. Type 4 is a paged grid
 * of column shortcuts, and tapping one opens a screen chosen by the TabBean's project marker.
 * Types 0, 1 and 2 show an XWBean's title, source and formatted date, with no image, one thumbnail
 * or up to three pictures. The inner ColumnAdapter binds the same TabBean list that the click
 * listener reads by position, so grid positions and list positions line up. One GlideImageLoader
 * instance, created in the constructor, serves every image load in convert.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.CustomView.horizontalpagegridview.CirclePageIndicator;
import com.briravio.wmlib.CustomView.horizontalpagegridview.HorizontalPageAdapter;
import com.briravio.wmlib.CustomView.horizontalpagegridview.HorizontalPageListener;
import com.briravio.wmlib.CustomView.horizontalpagegridview.TouchHorizontalPageGridView;
import com.briravio.wmlib.CustomView.horizontalpagegridview.ViewHolder;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.IntegralMallActivity;
import com.briravio.wmlib.activity.OrderActivity;
import com.briravio.wmlib.activity.StudyGardenActivity;
import com.briravio.wmlib.activity.TeamBuildingActivity;
import com.briravio.wmlib.activity.VSActivity;
import com.briravio.wmlib.activity.WmBaseListActivity;
import com.briravio.wmlib.activity.ZMActivity;
import com.briravio.wmlib.bean.NMNewsEntity;
import com.briravio.wmlib.bean.TabBean;
import com.briravio.wmlib.bean.XWBean;

import java.util.List;

public class NMNewAdapter extends BaseMultiItemQuickAdapter<NMNewsEntity, BaseViewHolder> {
    /**
     * Created once in the constructor and reused for every image load in convert, so it is set
     * before any row is bound.
     */
    GlideImageLoader imageLoader;

    public NMNewAdapter(Context mContext, List<NMNewsEntity> nmNewsEntities) {
        super(nmNewsEntities);

        //添加 不同 Type 的 Layout
        addItemType(0, R.layout.wm_item_news_noimgs_layout);
        // Each type number here must match what NMNewsEntity.getItemType returns, because convert
        // switches on the same numbers to decide what to bind.
        addItemType(1, R.layout.wm_item_party_news_layout);
        addItemType(2, R.layout.wm_item_news_3imgs_layout);
        addItemType(3, R.layout.wm_item_news_3imgs_layout);
        addItemType(4, R.layout.lanmu_layout);

        imageLoader = new GlideImageLoader();
    }


    @Override
    protected void convert(BaseViewHolder holder, NMNewsEntity item) {
        switch (item.getItemType()) {
            case 4:
                TouchHorizontalPageGridView pageGridView = holder.getView(R.id.page_grid_view);
                CirclePageIndicator mIndicator = holder.getView(R.id.indicator);

                List<TabBean> columns = item.getTabBeans();
                // With a null or empty column list, nothing on the grid or the indicator is set
                // during this bind.
                if (columns != null && !columns.isEmpty()) {
                    // A new ColumnAdapter is built on every bind, over the same list that the
                    // click listener below indexes by position.
                    ColumnAdapter innerAdapter = new ColumnAdapter(mContext, columns);

                    pageGridView.setNumColumns(5).setPageSize(5);
                    pageGridView.setAdapter(innerAdapter);
                    // The indicator follows the grid's internal ViewPager, so its dots track the
                    // grid's paging.
                    mIndicator.setViewPager(pageGridView.getViewPager());
                    // listener (optional)
                    pageGridView.setListener(new HorizontalPageListener() {
                        @Override
                        public void onItemClickListener(Object object, int position) {
                            // position indexes columns directly, which works because the grid's
                            // adapter was built on this same list.
                            TabBean columnBean = columns.get(position);
                            // Markers are compared with exact, case-sensitive equals and the first
                            // match wins. The match picks both the target screen and the TabBean
                            // fields it receives: title only, title plus link URL, or title plus
                            // data links.
                            if (columnBean.getProjectmarker().equals("diandan")) {//点单
                                OrderActivity.actionStar(mContext, columnBean.getTitle());
                            } else if (columnBean.getProjectmarker().equals("shop")) {//积分商城
                                IntegralMallActivity.actionStar(mContext, columnBean.getTitle());
                            } else if (columnBean.getProjectmarker().equals("zhaomu")) {//招募
                                ZMActivity.actionStart(mContext);
                            } else if (columnBean.getProjectmarker().equals("xuexi")) {//学习乐园
                                StudyGardenActivity.actionStart(mContext, columnBean.getTitle(), columnBean.getLinkurl());
                            } else if (columnBean.getProjectmarker().equals("zhendijianshe")) {//阵地建设
                                TeamBuildingActivity.actionStar(mContext, columnBean.getTitle(), columnBean.getDatalinks());
                            } else if (columnBean.getProjectmarker().equals("tashanzhishi")) {//他山之石
                                // tashanzhishi and haorenxuanzhou both open the generic list
                                // screen with the same title and data links arguments.
                                WmBaseListActivity.actionStart(mContext, columnBean.getTitle(), columnBean.getDatalinks());
                            } else if (columnBean.getProjectmarker().equals("zhiyuanzhijia")) {//志愿之家
                                // The argument order differs here, with data links passed before
                                // the title.
                                VSActivity.actionStart(mContext, columnBean.getDatalinks(), columnBean.getTitle());
                            } else if (columnBean.getProjectmarker().equals("haorenxuanzhou")) {//好人选周
                                WmBaseListActivity.actionStart(mContext, columnBean.getTitle(), columnBean.getDatalinks());
                            } else {
                                // Any marker not listed above only shows a toast and opens no
                                // screen.
                                ToastUtils.showToast("服务暂未开通");
                            }
                        }
                    });
                }
                break;
            case 0:
                XWBean newsBean = item.getNewsBean();
                // The title and source go through getNullString, while the date is formatted from
                // the dateline by the year-to-minute formatter.
                holder.setText(R.id.tv_news_title, StringUtils.getNullString(newsBean.getTitle()))
                        .setText(R.id.tv_news_src, StringUtils.getNullString(newsBean.getSource()))
                        .setText(R.id.tv_news_date, DateUtils.timeStampDate_year_minute(newsBean.getDateline()));
                break;
            case 1:
                XWBean newsBean2 = item.getNewsBean();

                ImageView ivNews = holder.getView(R.id.iv_news);
                holder.setText(R.id.tv_news_title, StringUtils.getNullString(newsBean2.getTitle()))
                        .setText(R.id.tv_news_src, StringUtils.getNullString(newsBean2.getSource()))
                        .setText(R.id.tv_news_date, DateUtils.timeStampDate_year_minute(newsBean2.getDateline()));

                // Type 1 adds a single thumbnail to the text fields, passing the party default
                // mipmap as the fallback resource.
                imageLoader.displayImage(newsBean2.getThumb(), R.mipmap.wm_img_party_default, ivNews);
                break;

            case 2:
                XWBean newsBean3 = item.getNewsBean();
                ImageView ivNews1 = holder.getView(R.id.iv_news1);
                ImageView ivNews2 = holder.getView(R.id.iv_news2);
                ImageView ivNews3 = holder.getView(R.id.iv_news3);
                // The first two images are made visible first. Each image view without a matching
                // picture is hidden below, and the third is shown only when a third picture exists.
                ivNews1.setVisibility(View.VISIBLE);
                ivNews2.setVisibility(View.VISIBLE);
                // This layout takes the source text in tv_news_src_date, not the tv_news_src id
                // used by types 0 and 1.
                holder.setText(R.id.tv_news_title, StringUtils.getNullString(newsBean3.getTitle()))
                        .setText(R.id.tv_news_src_date, StringUtils.getNullString(newsBean3.getSource()))
                        .setText(R.id.tv_news_date, DateUtils.timeStampDate_year_minute(newsBean3.getDateline()));
                // pictures is a JSON array string of image URLs. A null or empty value gives no
                // pictures.
                List<String> list = JSON.parseArray(newsBean3.getPictures(), String.class);
                // Turning a null parse result into a count of zero means the three checks below
                // need no separate null test.
                int pictureCount = list == null ? 0 : list.size();
                // Example: for a pictures string holding two URLs, pictureCount is 2, so iv_news1
                // and iv_news2 load them and iv_news3 becomes INVISIBLE.
                if (pictureCount > 0) {
                    imageLoader.displayImage(list.get(0), R.mipmap.wm_img_party_default, ivNews1);
                } else {
                    // INVISIBLE rather than GONE keeps the slot's space, so the remaining images
                    // stay in their positions.
                    ivNews1.setVisibility(View.INVISIBLE);
                }
                if (pictureCount > 1) {
                    imageLoader.displayImage(list.get(1), R.mipmap.wm_img_party_default, ivNews2);
                } else {
                    ivNews2.setVisibility(View.INVISIBLE);
                }
                if (pictureCount > 2) {
                    // The third view is not made visible at the top of this case, so it is set
                    // VISIBLE here before its image loads.
                    ivNews3.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(list.get(2), R.mipmap.wm_img_party_default, ivNews3);
                } else {
                    ivNews3.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Binds each TabBean as a function cell, with its title and icon URL, inside the type-4 page
     * grid.
     */
    public class ColumnAdapter extends HorizontalPageAdapter {
        private Context mContext;
        /**
         * Kept alongside the data handed to the superclass, so bindViews can read TabBean fields
         * by position without casting obj.
         */
        private List<TabBean> list;

        public ColumnAdapter(@NonNull Context context, @NonNull List<TabBean> data) {
            super(context, data, R.layout.wm_item_function_layout);
            mContext = context;
            list = data;
        }

        @Override
        public void bindViews(ViewHolder holder, Object obj, int position) {
            // Reads the bean from list by position and does not use obj.
            holder.setText(R.id.tv_function_name, list.get(position).getTitle()).
                    setImageUrl(R.id.iv_icon, list.get(position).getThumb());
        }
    }
}
