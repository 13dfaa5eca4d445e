/*
 * Shows one status tab of orders as a paged, pull-to-refresh list; the status is passed to
 * getInstance and read back in initView. getData asks OrderListPresenter for currentPage with that
 * status. getOrderListSuccess clears on refresh, appends items and takes totalPage and currentPage
 * from the reply, while getOrderListFail steps a load-more page back. Tapping an item's child view
 * branches on the order status: 10 asks to confirm an exchange, which a success follows with a
 * reload from page 1; 50, 60 and 0 open the first item's product; any other status opens the order
 * detail.
 */
package com.briravio.wmlib.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.widget.spaceItemDecoration.SpacesItemDecoration;
import com.briravio.wmlib.Iview.IOrderListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.GoodsDetailActivity;
import com.briravio.wmlib.activity.OrderDetailActivity;
import com.briravio.wmlib.adapter.OrderListAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.OrderListBean;
import com.briravio.wmlib.presenter.OrderListPresenter;
import com.briravio.wmlib.util.PopupWindowUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderListPresenter> implements IOrderListView {

    @BindView(R2.id.ll)
    LinearLayout ll;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    private OrderListAdapter mAdapter;
    private List<OrderListBean> orderList = new ArrayList<>();
    private String status;

    /**
     * The status is stored under "param0" and read back in initView, so the fragment must be made
     * here or be given arguments with that key.
     */
    public static OrderListFragment getInstance(String param) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("param0", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_refresh_list;
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        ll.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.wm_gray_bg));
        status = getArguments().getString("param0");
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Adds 10dp of spacing, converted to pixels, for both arguments.
        rvList.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mActivity, 10), DensityUtil.dip2px(mActivity, 10)));
        mAdapter = new OrderListAdapter(mActivity, orderList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        // Only the loading view is shown here; the first request comes from loadData or initData.
        mLoading.showLoading();
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                refresh();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes orderList directly, since the adapter shows that same list.
                OrderListBean bean = orderList.get(position);
                if (bean.getStatus() == 10) {
                    showSureDialog(bean.getOrderNo());
                } else if (bean.getStatus() == 50 || bean.getStatus() == 60 || bean.getStatus() == 0) {
                    // Only the first order item's product is opened, so orders with these statuses
                    // need at least one item.
                    GoodsDetailActivity.actionStar(mActivity, bean.getOrderItemEntityList().get(0).getProductId());
                } else {
                    OrderDetailActivity.actionStar(mActivity, bean);
                }
            }
        });
    }

    private void showSureDialog(String orderNO) {
        PopupWindowUtil.showAgainSureDialog(getActivity(), "是否立即兑换?", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                showLoadingDialog("");
                covertQuest(orderNO);
            }
            @Override
            public void cancelClick() {
            }
        });
    }

    private void covertQuest(String orderNO) {
        showLoadingDialog("");
        JSONObject object = new JSONObject();
        object.put("orderNo", orderNO);
        // typeId is always "1" for this exchange request.
        object.put("typeId", "1");
        mPresenter.covert(object);
    }

    private void refresh() {
        // Page 1 with isRefresh set makes the success callback replace the list instead of
        // appending to it.
        currentPage = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        mPresenter.getOrderList(currentPage, status);
    }

    @Override
    public void getOrderListSuccess(String data) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        if (isRefresh) {
            orderList.clear();
        }
        // The reply is expected to hold a data object with totalPage, currentPage and an items
        // array.
        JSONObject resultObj = JSON.parseObject(data).getJSONObject("data");
        totalPage = resultObj.getInteger("totalPage");
        currentPage = resultObj.getInteger("currentPage");
        List<OrderListBean> beanList = JSON.parseArray(resultObj.getString("items"), OrderListBean.class);
        // A null or empty items array adds nothing, so a load-more past the end keeps the existing
        // rows.
        if (beanList != null && !beanList.isEmpty()) {
            orderList.addAll(beanList);
        }
        if (orderList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderListFail() {
        // A failed load-more steps the page back so the same page is asked for again; if
        // currentPage is 3 when the failure arrives, it drops to 2. A failed refresh keeps its
        // page.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view appears only when nothing is shown; otherwise the existing rows stay
        // visible.
        if (orderList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    public void covertSuccess(String data) {
        dissMissDialog();
        // Reloads from page 1, so the whole list is fetched again after the exchange.
        refresh();
    }

    @Override
    public void covertFail() {
        dissMissDialog();
    }
}
