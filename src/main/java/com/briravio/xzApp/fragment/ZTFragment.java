/*
 * Shows a paged two-column grid of topic items fetched from a URL given at creation, and opens a
 * topic's list screen on tap. The URL travels through the arguments to initView. requestData posts
 * the current page to that URL and merges the results into the one list the adapter was built on.
 * The loading view switches between loading, content, empty and error states, and the first
 * request waits for lazyLoad.
 */
package com.briravio.xzApp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.widget.spaceItemDecoration.SpacesItemDecoration;
import com.briravio.xzApp.activity.ZTListActivity;
import com.briravio.xzApp.adapter.ZtAdapter;
import com.briravio.xzApp.bean.ZTBean;
import com.briravio.xzApp.util.NewMediaApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ZTFragment extends ListFragment {
    private String url;
    private List<ZTBean> ztBeanList = new ArrayList<>();
    private ZtAdapter adapter;

    /**
     * The URL is stored under PARAM1 and read back in initView.
     */
    public static ZTFragment getInstance(String url) {
        ZTFragment ztFragment = new ZTFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM1" , url);
        ztFragment.setArguments(bundle);
        return ztFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        url = getArguments().getString("PARAM1");

        // Two columns, with 10 dp spacing converted to pixels for the item decoration.
        mRvData.setLayoutManager(new GridLayoutManager(mContext , 2));
        mRvData.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext , 10) , DensityUtil.dip2px(mContext , 10)));

        // The adapter is built on ztBeanList, and requestData only clears and appends to this same
        // list before notifying, never reassigning it.
        adapter = new ZtAdapter(mContext , ztBeanList);

        mRvData.setAdapter(adapter);

    }

    @Override
    protected void initClick() {
        super.initClick();
        // Retry shows the spinner again and restarts loading through refresh.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                refresh();
            }
        });
        // The position looks up the bean in ztBeanList, which holds the items the adapter shows;
        // its title and datalinks go to the list screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZTListActivity.actionStart(mContext , ztBeanList.get(position).getTitle() , ztBeanList.get(position).getDatalinks());
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // While isLoaded is false, showing the spinner and sending the request happen here; after
        // that, further visits do not request again.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }


    @Override
    protected void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The page counter inherited from the list fragment is sent as pageid.
        map.put("pageid", page);
        RetrofitApi.getService(NewMediaApi.class)
                .baseQuest(url , map)
                .enqueue(new BaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                        mLoading.showContent();
                        onRefreshAndLoadComplete();
                        JSONObject content = object.getJSONObject("content");
                        // The server's pageid and total replace the local counters, so the next
                        // load-more uses whatever page the server reports.
                        page = content.getIntValue("pageid");
                        totalPage = content.getIntValue("total");

                        List<ZTBean> ztBeans = JSON.parseArray(content.getString("rs_lists"), ZTBean.class);
                        // On refresh the old items are dropped before merging; on load-more the
                        // new page is appended. A missing or empty rs_lists adds nothing.
                        if (isRefresh){
                            ztBeanList.clear();
                        }
                        if (ztBeans != null && !ztBeans.isEmpty()){
                            ztBeanList.addAll(ztBeans);
                        }

                        // The empty state appears only when nothing is held at all, for example
                        // after a refresh returning zero items. An empty later page keeps the
                        // earlier items on screen.
                        if (ztBeanList.isEmpty()){
                            mLoading.showEmpty();
                        }

                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        onRefreshAndLoadComplete();
                        // A failed load-more with items already shown, say 10 from page 1, keeps
                        // them visible and only ends the refresh or load indicators. The error
                        // view appears only when the list is empty.
                        if (ztBeanList.isEmpty()){
                            mLoading.showError();
                        }
                    }
                });


    }

}
