/*
 * Shows one page of function shortcuts in a five-column grid and opens a screen chosen by each
 * shortcut's projectmarks value. newInstance stores the page's TabBean list as a Serializable
 * argument. initView copies it into datas, which both the adapter and the click handler read.
 * There is no presenter and loadData does nothing, so all content comes from the arguments.
 */
package com.briravio.wmlib.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.ActivityZMActivity;
import com.briravio.wmlib.activity.IntegralMallActivity;
import com.briravio.wmlib.activity.OrderActivity;
import com.briravio.wmlib.activity.StudyGardenActivity;
import com.briravio.wmlib.activity.TeamBuildingActivity;
import com.briravio.wmlib.adapter.NewsFunctionAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.TabBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewFunctionFragment extends BaseFragment {
    @BindView(R2.id.rv)
    RecyclerView rv;

    private List<TabBean> datas = new ArrayList<>();
    private NewsFunctionAdapter adapter;
    private OrderClick mClickBack;

    public NewFunctionFragment() {
    }

    public static NewFunctionFragment newInstance(List<TabBean> date) {
        NewFunctionFragment fragment = new NewFunctionFragment();
        Bundle args = new Bundle();
        // The cast requires the caller's list to be Serializable, such as the ArrayList that
        // NMHomeChildFragment builds for each page.
        args.putSerializable("param0", (Serializable) date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_function_view_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Copies the argument list into datas, which also backs the adapter created below, so
        // click positions index the same list.
        datas.addAll((List<TabBean>) getArguments().getSerializable("param0"));
        // Five columns match the five shortcuts NMHomeChildFragment puts on each page.
        // Auto-measure lets the grid size itself to its rows.
        final GridLayoutManager galleryLayoutManager = new GridLayoutManager(mActivity, 5);
        galleryLayoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(galleryLayoutManager);
        adapter = new NewsFunctionAdapter(datas, mActivity);
        rv.setAdapter(adapter);

        initEvent();
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                functionClick(position);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * 功能点击事件
     *
     * @param position
     */
    private void functionClick(int position) {
        // Checks projectmarks against fixed keys in order. Each match opens its activity with the
        // item's title, and two of the activities also receive linkurl. Any other value shows a
        // toast.
        TabBean data = datas.get(position);
        if (data.getProjectmarks().equals("diandan")) {
            OrderActivity.actionStar(mActivity, data.getTitle());
        } else if (data.getProjectmarks().equals("shop")) {
            IntegralMallActivity.actionStar(mActivity, data.getTitle());
        } else if (data.getProjectmarks().equals("zhaomu")) {
            ActivityZMActivity.actionStart(mActivity, data.getTitle());
        } else if (data.getProjectmarks().equals("xuexi")) {
            StudyGardenActivity.actionStart(mActivity, data.getTitle(), data.getLinkurl());
        } else if (data.getProjectmarks().equals("zhendijianshe")) {
            TeamBuildingActivity.actionStar(mActivity, data.getTitle(), data.getLinkurl());
        } else {
            ToastUtils.showToast("服务暂未开通");
        }
    }

    /**
     * NMHomeChildFragment sets this right after newInstance so order events reach its own
     * ClickBack.
     */
    public void setOrderClick(OrderClick mClickBack) {
        this.mClickBack = mClickBack;
    }

    public interface OrderClick {
        void orderClick();
    }
}
