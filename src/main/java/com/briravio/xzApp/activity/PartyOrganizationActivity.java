/*
 * Shows the organization tree as a selectable list and returns the tapped entry to the activity
 * that started it. On start it turns off refresh and load-more, shows the loading state and
 * requests the tree once. The first element of the response's data is taken as the root, and
 * addData flattens that root's descendants into mData for a new POTreeRecyclerAdapter. Tapping a
 * node sets RESULT_OK with the node's id and name and then finishes.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.adapter.POTreeRecyclerAdapter;
import com.briravio.xzApp.bean.UGCListBean;
import com.briravio.xzApp.util.NewMediaApi;
import com.multilevel.treelist.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 选择党组织页面
 */
public class PartyOrganizationActivity extends ListActivity {
    /**
     * Flat list of nodes, each keeping its own id and its parent id as strings, so the parent
     * links survive flattening.
     */
    private List<Node> mData = new ArrayList<>();
    /**
     * Null until a non-empty response arrives, which is why setClick runs only after this is
     * assigned.
     */
    private POTreeRecyclerAdapter mAdapter;

    /**
     * Puts the bean under PARAM1 and starts the screen as an ordinary activity, not for a result.
     */
    public static void actionStart(Context context, UGCListBean bean) {
        Intent intent = new Intent(context, PartyOrganizationActivity.class);
        intent.putExtra("PARAM1", bean);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    public void initView() {
        super.initView();
        mTopBar
                .setTitle("选择党组织")
                .hideSpace()
                .setBgDrawable(R.drawable.bg_dj_title);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setScrollbarFadingEnabled(true);
        mLoading.showLoading();
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    private void setClick() {
        mAdapter.setClickBack(new POTreeRecyclerAdapter.ClickBack() {
            @Override
            public void clickBack(Node item) {
                if (item != null) {
                    Intent data = new Intent();
                    // Node ids are strings built from numbers, so parsing back to int gives the
                    // int extra that PMApplicationActivity reads with getIntExtra.
                    data.putExtra("PARAM1", Integer.parseInt((String) item.getId()));
                    data.putExtra("PARAM2", item.getName());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        getDataList();
    }

    public void getDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        RetrofitApi.getService(NewMediaApi.class)
                .baseQuest("http://203.0.113.10:10010/api/usercenter/dept/query_tree_page", map)
                .enqueue(new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                        // The content view is shown first, then replaced by the empty state when
                        // there is nothing to list.
                        mLoading.showContent();
                        JSONArray jsonData = response.getJSONArray("data");
                        // Clearing before adding keeps a repeated request from duplicating nodes.
                        mData.clear();
                        if (jsonData == null || jsonData.isEmpty()) {
                            mLoading.showEmpty();
                        } else {
                            // Only the first top-level entry is used, and that entry itself is
                            // never added; its children become the list's first level.
                            JSONObject head_quarters = jsonData.getJSONObject(0);
                            JSONArray jsonArray = head_quarters.getJSONArray("children");
                            if (jsonArray == null || jsonArray.isEmpty()) {
                                mLoading.showEmpty();
                            } else {
                                addData(jsonArray);
                                mAdapter = new POTreeRecyclerAdapter(mRvData,
                                        PartyOrganizationActivity.this, mData, 0, R.mipmap.tree_ex, R.mipmap.tree_ec);
                                mRvData.setAdapter(mAdapter);
                                setClick();
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        // No adapter is created on failure, so the error state replaces the
                        // loading view.
                        mLoading.showError();
                    }
                });
    }

    private void addData(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.isEmpty()) {
            return;
        }
        // Depth-first and pre-order: each node is appended before its children. For a parent with
        // children A and B, where A has a child A1, the order is A, A1, B. Recursion stops at a
        // node whose children array is null or empty.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            // Ids are read as ints, widened to long, then turned into strings for the Node.
            long id = json.getIntValue("deptId");
            long pid = json.getIntValue("parentId");
            String name = json.getString("name");
            Node pageNode = new Node(id + "", pid + "", name);
            mData.add(pageNode);
            JSONArray array = json.getJSONArray("children");
            addData(array);
        }
    }
}
