/*
 * Shows a paged grid of course items with a banner above it, inside a pull-to-refresh layout. The
 * presenter is asked for a page through initData and answers through getCourseSuccess or
 * getCourseFail. Those callbacks update the two lists, the inherited paging fields and the
 * loading, content, empty or error state. A refresh replaces both the banner and the grid data,
 * while a load-more only appends to the grid. Tapping a grid item copies its fields into a
 * BridgeBean and opens the detail screen, and the retry button restarts from page 1 as a refresh.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.CustomView.GridViewForScrollView;
import com.briravio.wmlib.Iview.IGetCourseView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.adapter.BannerPaddingViewHolder;
import com.briravio.wmlib.adapter.ItemCourseAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.CourseBean;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.presenter.GetCoursePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class PartyCourseFragment extends BaseFragment<GetCoursePresenter> implements IGetCourseView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.banner)
    MZBannerView bannerView;
    @BindView(R2.id.gv_course)
    GridViewForScrollView gvCourse;
    /**
     * Banner entries converted from the response's hd_list; rebuilt only on a refresh.
     */
    private List<TableBean.HdsListBean> bannerBeanList = new ArrayList<>();
    /**
     * Same list instance is handed to mCourseAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CourseBean.NewslistBean.RsListsBean> courseBeanList = new ArrayList<>();
    private ItemCourseAdapter mCourseAdapter ;

    @Override
    protected GetCoursePresenter createPresenter() {
        return new GetCoursePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_party_course;
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The loading state is shown before the first request so the screen is not blank until the
        // presenter answers.
        bindLoadingView(R.id.course_status_view);
        mLoading.showLoading();
        // The adapter must exist before initEvent runs and before any response arrives, since both
        // the click handler and the success callback call notifyDataSetChanged on it.
        mCourseAdapter = new ItemCourseAdapter(getActivity(),courseBeanList);
        gvCourse.setAdapter(mCourseAdapter);
        setRefreshAndLoad(refreshLayout);
        initEvent();
    }

    private void initEvent() {
        gvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes courseBeanList directly because the adapter is built on that
                // same list. The lecturer slot gets an empty string, the item's video goes to the
                // last parameter, and the dateline is formatted with DateUtils.timeStampDate_year.
                toNewsDetailActivity(courseBeanList.get(i).getId(),courseBeanList.get(i).getTitle(),
                        courseBeanList.get(i).getUrl(),
                        courseBeanList.get(i).getThumb(), courseBeanList.get(i).getShareurl(),
                        "", DateUtils.timeStampDate_year(courseBeanList.get(i).getDateline()),
                        courseBeanList.get(i).getVideo());
                mCourseAdapter.notifyDataSetChanged();
            }
        });
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry is handled as a fresh refresh from page 1, so a success clears the grid
                // and rebuilds the banner instead of appending.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
    }
    @Override
    public void initData() {
        super.initData();
        mPresenter.getCourse(currentPage);
    }
    /**
     * A null hd_list leaves the previous banner pages untouched, while a non-null but empty list
     * clears them and sets zero pages.
     */
    private void initBanner(CourseBean bean) {
        if (bean.getNewslist().getHd_list() != null) {
            bannerBeanList.clear();
            for (int i = 0; i < bean.getNewslist().getHd_list().size(); i++) {
                CourseBean.NewslistBean.HdListBean hdListBean = bean.getNewslist().getHd_list().get(i);
                TableBean.HdsListBean listBean = new TableBean.HdsListBean();
                listBean.setId(hdListBean.getId());
                listBean.setTitle(hdListBean.getTitle());
                listBean.setThumb(hdListBean.getThumb());
                listBean.setUrl(hdListBean.getUrl());
                listBean.setShareurl(hdListBean.getShareurl());
                listBean.setDate(DateUtils.timeStampDate_year(hdListBean.getDateline()));
                bannerBeanList.add(listBean);
            }
            //数据源
            bannerView.setPages(bannerBeanList, new MZHolderCreator<BannerPaddingViewHolder>() {
                @Override
                public BannerPaddingViewHolder createViewHolder() {
                    return new BannerPaddingViewHolder();
                }
            });
            bannerView.start();
        }
    }

    /**
     * Values are matched by position, not by parameter name: videoUrl becomes the content URL and
     * newsContent is stored through setVedio.
     */
    private void toNewsDetailActivity(String id, String title, String videoUrl,
                                      String coverUrl, String shareUrl, String lecturer,
                                      String startTime, String newsContent) {
        BridgeBean bridgeBean = new BridgeBean();
        bridgeBean.setId(id);
        bridgeBean.setTitle(title);
        bridgeBean.setContentUrl(videoUrl);
        bridgeBean.setImgPath(coverUrl);
        bridgeBean.setShareUrl(shareUrl);
        bridgeBean.setNewsSrc(lecturer);
        bridgeBean.setNewsDate(startTime);
        bridgeBean.setVedio(newsContent);
        PartyNewsDetailActivity.actionStart(mActivity,bridgeBean);
    }

    @Override
    public void getCourseSuccess(CourseBean bean) {
        // Refresh or load-more is finished first, so the indicator stops whether or not the data
        // is usable.
        finishRefreshLoad(refreshLayout,isRefresh);
        mLoading.showContent();
        // The list is cleared only on refresh; for a load-more the new rows are appended after the
        // existing ones.
        if(isRefresh){
            initBanner(bean);
            courseBeanList.clear();
        }
        // The page number comes from the server's pageid rather than a local count, so later
        // requests continue from what the server reports.
        currentPage = bean.getNewslist().getPageid() ;
        totalPage = bean.getNewslist().getTotal() ;
        courseBeanList.addAll(bean.getNewslist().getRs_lists());
        // The empty view replaces the content view only when both the banner and the grid have
        // nothing.
        if(bannerBeanList!=null && bannerBeanList.isEmpty()){
            if(courseBeanList!=null && courseBeanList.isEmpty()){
                mLoading.showEmpty();
            }
        }
        mCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCourseFail() {
        // On a failed load-more, currentPage is stepped back by one; a failed refresh leaves it
        // unchanged.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout,isRefresh);
        // The error view appears only for a failed refresh with nothing on screen; a failed
        // load-more, or a refresh with old data present, keeps the current content.
        if(bannerBeanList.isEmpty() && courseBeanList.isEmpty()){
            if(isRefresh){
                mLoading.showError();
            }
        }
    }
}
