/*
 * Lists the logged-in user's saved addresses and lets each one be picked, edited, added or
 * deleted. loadData and deleteAddress build request maps for AddressListPresenter, which replies
 * through getListSuccess/getListFail and deleteSuccess/deleteFail. Add and edit open
 * EditAddressActivity for a result under QUEST_CODE, and a RESULT_OK reply reloads the whole list.
 * When the screen is opened with the "param0" extra true or absent, tapping an address returns it
 * to the caller and closes the screen.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.common.widget.spaceItemDecoration.SpacesItemDecoration;
import com.briravio.wmlib.Iview.IAddressListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.AddressListAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.AddressListBean;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.presenter.AddressListPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.PopupWindowUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址管理
 */
public class ManageAddressActivity extends BaseActivity<AddressListPresenter> implements IAddressListView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    @BindView(R2.id.tv_add_new)
    TextView tvAddNew;
    private List<AddressListBean.AlladdressBean> dataList = new ArrayList<>();
    private AddressListAdapter mAdapter;
    /**
     * Index of the address whose delete request is pending; -1 means no delete has been requested
     * yet.
     */
    private int deletePosition = -1;
    /**
     * Whether tapping a row hands the address back to the caller. It is read from the "param0"
     * extra and defaults to true.
     */
    private boolean isCanClick = true;


    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_manage_address;
    }

    @Override
    protected void initView() {
        super.initView();
        isCanClick = getIntent().getBooleanExtra("param0", true);
        Eyes.setStatusBarFullTransparent(this, true);
        setSpaceVisible(true, R.color.wm_colorWhite);
        setToolBarBg(R.color.white);
        setLeftImg(R.mipmap.wm_icon_gray_back);
        setTitleTxtColor(R.color.wm_black_33);
        setTitleTxt("地址管理");
        bindLoadingView(R.id.ll);
        setRefreshAndLoad(refreshLayout);
        // Only pull-to-refresh is used, since one response carries the whole list.
        refreshLayout.setEnableLoadMore(false);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10dp vertical gap between rows, converted to pixels for the decoration.
        rvList.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(this, 10)));
        mAdapter = new AddressListAdapter(this, dataList);
        rvList.setAdapter(mAdapter);
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                loadData();
            }
        });

        tvAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressActivity.actionStarForResult(mContext, null, QUEST_CODE);
            }
        });

        mAdapter.setItemClickBack(new AddressListAdapter.ItemClickBack() {
            @Override
            public void itemClick(int position, int clicType) {
                // clicType 0 is a row tap, 1 is edit and 2 is delete, and any other value does
                // nothing.
                switch (clicType) {
                    case 0:
                        if (isCanClick) {
                            Intent intent = new Intent();
                            // The chosen address goes back as a Serializable extra under "param0"
                            // with RESULT_OK.
                            intent.putExtra("param0", (Serializable) dataList.get(position));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    case 1:
                        EditAddressActivity.actionStarForResult(mContext, dataList.get(position), QUEST_CODE);
                        break;
                    case 2:
                        // Deletion waits for confirmation in a dialog, and cancelling leaves
                        // everything as it was.
                        PopupWindowUtil.showAgainSureDialog(ManageAddressActivity.this, "确定删除该地址信息？",
                                new PopupWindowUtil.SureBtnClick() {
                                    @Override
                                    public void sureClick() {
                                        deleteAddress(position);
                                    }

                                    @Override
                                    public void cancelClick() {

                                    }
                                });
                        break;
                }
            }
        });

    }

    /**
     * Request code shared by the add and edit launches. onActivityResult reloads only for this
     * code with RESULT_OK.
     */
    private final int QUEST_CODE = 24;

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Sends c, f and user_id and asks for the full list every time, so no paging state is
        // kept.
        Map<String, String> params = new HashMap<>();
        params.put("c", "orderapp");
        params.put("f", "getUserAll_address");
        params.put("user_id", PartyUserUtil.getUser().getUser_id());
        mPresenter.getList(params);
    }

    private void deleteAddress(int position) {
        showLoadingDialog("");
        // Stored so that deleteSuccess knows which row to drop, because that callback receives
        // only the response text.
        deletePosition = position;
        Map<String, String> params = new HashMap<>();
        params.put("c", "orderapp");
        params.put("f", "deleteUser_address");
        params.put("id", dataList.get(position).getId());
        // user_id is sent only when a user object exists, and the id field is sent in every case.
        if (PartyUserUtil.getUser() != null) {
            params.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        mPresenter.delete(params);
    }

    @Override
    public void getListSuccess(String response) {
        mLoading.showContent();
        // Always finished as a refresh. dataList is rebuilt from scratch, so the list mirrors the
        // latest response, and an empty or missing alladdress shows the empty state.
        finishRefreshLoad(refreshLayout, true);
        dataList.clear();
        AddressListBean bean = JSONObject.parseObject(response, AddressListBean.class);
        if (bean.getAlladdress() != null && !bean.getAlladdress().isEmpty()) {
            dataList.addAll(bean.getAlladdress());
        }
        if (dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, true);
        // A failed reload keeps any rows already shown and switches to the error view only when
        // none exist.
        if (dataList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    public void deleteSuccess(String response) {
        dissMissDialog();
        // Shows the content text of the parsed response as a toast.
        ToastUtils.showToast(JSONObject.parseObject(response, NormalResponse.class).getContent());
        if (deletePosition != -1) {
            // Removes the recorded row locally instead of reloading. remove(int) drops by index,
            // so deletePosition must still point at the row that was confirmed.
            dataList.remove(deletePosition);

            if (dataList.isEmpty()) {
                mLoading.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteFail() {
        dissMissDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == QUEST_CODE) {
            loadData();
        }
    }
}
