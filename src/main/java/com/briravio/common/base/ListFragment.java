/*
 * Builds a paged list on LazyLoadFragment, with a floating action menu that stays unset until
 * fabOnClick sets it up. page and totalPage both start at 1, so until a subclass raises totalPage,
 * load-more only reports no more data. Unlike ListActivity, nothing here requests data by itself;
 * a subclass has to start the first request.
 */
package com.briravio.common.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azhon.suspensionfab.OnFabClickListener;
import com.briravio.common.R;
import com.briravio.common.widget.TopBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A paged list under a top bar, with pull-to-refresh and load-more. Subclasses fetch page `page`
 * in requestData and call onRefreshAndLoadComplete when it arrives.
 */
public abstract class ListFragment extends LazyLoadFragment {
    protected TopBar mTopBar;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRvData;
    protected ImageView ivToUpload;
    protected int page = 1;
    protected int totalPage = 1;
    protected boolean isRefresh = true;
    /**
     * The menu, its toggle button, and the three items in the order fabOnClick tags them 1, 2 and
     * 3.
     */
    private View fabMenu;
    private View fab;
    private FloatingActionButton[] fabItems;

    @Override
    protected int setContentView() {
        return R.layout.cm_fragment_list;
    }

    @Override
    protected void initView(View view) {
        mTopBar = view.findViewById(R.id.top_bar);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvData = view.findViewById(R.id.rv_data);
        ivToUpload = view.findViewById(R.id.iv_to_upload);
        fabMenu = view.findViewById(R.id.ll_fab_items);
        fab = view.findViewById(R.id.fab_menu);
        fabItems = new FloatingActionButton[]{view.findViewById(R.id.fab_say), view.findViewById(R.id.fab_shoot), view.findViewById(R.id.fab_video)};
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        wrap(R.id.refresh_layout);
        // Retry shows the loading state, then reloads page 1.
        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            refresh();
        });
    }

    @Override
    protected void initClick() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more past the last page ends the spinner and marks no more data; refresh
                // clears that mark again.
                if (page >= totalPage) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    isRefresh = false;
                    // isRefresh false tells requestData that this is the next page, not a reload.
                    page++;
                    requestData();
                }
            }
        });
    }

    /**
     * Loads the first page again.
     */
    protected void refresh() {
        isRefresh = true;
        page = 1;
        // Clears the no-more-data mark left by the last page, so load-more works again after the
        // reload.
        mRefreshLayout.setNoMoreData(false);
        requestData();
    }

    protected void requestData() {
    }

    protected void onRefreshAndLoadComplete() {
        // Ends both spinners, since nothing records which request just finished.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    protected void setFabVisible(boolean visible) {
        fab.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the floating button menu; a tap on an item reports its tag: 1 to write, 2 to take
     * photos, 3 for a video.
     */
    protected void fabOnClick(OnFabClickListener listener) {
        // Returns when the view is not created yet, as fab is set in initView.
        if (fab == null) {
            return;
        }
        fab.setVisibility(View.VISIBLE);
        // The main button toggles the item menu open and closed.
        fab.setOnClickListener(v -> fabMenu.setVisibility(fabMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        for (int i = 0; i < fabItems.length; i++) {
            FloatingActionButton item = fabItems[i];
            // Tags follow array order: index 0 gets tag 1, so fab_say reports 1 and fab_video 3.
            item.setTag(i + 1);
            // Each tap closes the menu before telling the listener; item is captured per loop
            // pass, so each lambda reports its own button.
            item.setOnClickListener(v -> {
                fabMenu.setVisibility(View.GONE);
                listener.onFabClick(item, item.getTag());
            });
        }
    }
}
