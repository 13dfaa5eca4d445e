/*
 * Shows the pickup addresses passed in by the caller and returns the index the user confirms. The
 * caller sends the list as extra "param0" and the first selected index as "param1".
 * ThAddressListAdapter holds the current selection, and each item tap updates it. The right title
 * button returns the adapter's selection in "param0" with RESULT_OK. The screen makes no requests,
 * so it has no presenter, and its refresh layout is used only for over-scroll bounce.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.widget.spaceItemDecoration.SpacesItemDecoration;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.ThAddressListAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.OrderDetailBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectedAddressActivity extends BaseActivity {

    @BindView(R2.id.ll)
    LinearLayout ll;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    private ThAddressListAdapter mAdapter;
    /**
     * Filled before the adapter is built; the adapter is given this same list.
     */
    private List<OrderDetailBean.ShippingBean> addressList = new ArrayList<>();
    /**
     * Falls back to 0 when the caller sends no "param1".
     */
    private int selectedPosition = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.wm_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择提货地址");
        setTvRight("确定");
        ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.wm_gray_bg));
        // A missing extra gives null, and the list then stays empty.
        List<OrderDetailBean.ShippingBean> addressList1 = (List<OrderDetailBean.ShippingBean>) getIntent().getSerializableExtra("param0");
        selectedPosition = getIntent().getIntExtra("param1", 0);
        if (addressList1 != null) {
            addressList.addAll(addressList1);
        }
        // Pull-to-refresh and load-more are both off, so dragging only bounces.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);//开启越界拖动
        refreshLayout.setEnableOverScrollBounce(true);//开启越界回弹功能
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds 10dp, converted to pixels, as vertical spacing between items.
        rvList.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(mContext, 10)));
        mAdapter = new ThAddressListAdapter(mContext, addressList);
        // Set before setAdapter so the first binding already marks the caller's choice.
        mAdapter.setSelectedPosition(selectedPosition);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        Intent intent = new Intent();
        // Reads the adapter, not the selectedPosition field, so taps made here count. Example:
        // opened with param1=2, the user taps row 0, and the result holds param0=0.
        intent.putExtra("param0", mAdapter.getSelectedPosition());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only moves the mark; nothing goes back to the caller until the confirm button is
                // pressed.
                mAdapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null is returned because this screen never calls a presenter.
        return null;
    }
}
