/*
 * Shows a five-column grid of function entries passed in the arguments and opens the matching
 * screen when one is tapped. newInstance stores the list, initView copies it into datas and
 * attaches the adapter, and each tap is routed by the entry's identifier string to an activity,
 * with the entry's name as the title. No presenter is created and loadData does nothing, because
 * all data arrives through the arguments.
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
import com.briravio.wmlib.adapter.FunctionAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.LMTabBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionFragment extends BaseFragment {


    @BindView(R2.id.rv)
    RecyclerView rv;

    /**
     * Copy of the argument list; click positions index into it.
     */
    private List<LMTabBean> datas = new ArrayList<>();
    private FunctionAdapter adapter;
    private OrderClick mClickBack;

    public static FunctionFragment newInstance(List<LMTabBean> list) {
        FunctionFragment fragment = new FunctionFragment();
        Bundle args = new Bundle();
        // The list must be Serializable at runtime, or this cast throws ClassCastException.
        args.putSerializable("param0", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_function_view_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Unchecked cast of the list stored by newInstance; without those arguments getArguments()
        // is null.
        datas.addAll((List<LMTabBean>) getArguments().getSerializable("param0"));

        // Five entries per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 5);
        layoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(layoutManager);
        adapter = new FunctionAdapter(datas, mActivity);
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

    private void functionClick(int position) {
        LMTabBean itemBean = datas.get(position);

        // equals is called on the entry's identifier, so each entry needs a non-null one; the two
        // branches that read getSonId() also need a non-null sonId.
        if (itemBean.getItemIdentify().equals("qunzhongdiandan")) {
            // 群众点单
            OrderActivity.actionStar(mActivity, itemBean.getItemName());
        } else if (itemBean.getItemIdentify().equals("shop")) {
            // 积分商城
            IntegralMallActivity.actionStar(mActivity, itemBean.getItemName());
        } else if (itemBean.getItemIdentify().equals("huodongzhaomu")) {
            // 活动招募
            ActivityZMActivity.actionStart(mActivity, itemBean.getItemName());
        } else if (itemBean.getItemIdentify().equals("xuexiyaundi")) {
            // 学习园地
            StudyGardenActivity.actionStart(mActivity, itemBean.getItemName(), itemBean.getSonId().getSign());
        } else if (itemBean.getItemIdentify().equals("zhendijianshe")) {
            // 阵地建设
            TeamBuildingActivity.actionStar(mActivity, itemBean.getItemName(), itemBean.getSonId().getColumnId() + "");
        } else {
            // Any identifier not matched above only shows a toast.
            ToastUtils.showToast("服务暂未开通");
        }

    }


    /**
     * Callback type that setOrderClick stores in mClickBack.
     */
    public interface OrderClick {
        void orderClick();
    }

    public void setOrderClick(OrderClick click) {
        mClickBack = click;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }
}
