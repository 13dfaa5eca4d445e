/*
 * Shows a paged list of broadcast items under a visible "直播" title bar and opens the chosen item
 * in a web view screen. requestData posts a fixed id and the current page, then merges the parsed
 * items into the list the adapter was built on. lazyLoad starts the first request, and only while
 * nothing has been loaded yet. The loading view switches between loading, content, empty and error
 * states in the same way for refresh and load-more.
 */
package com.briravio.xzApp.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.spaceItemDecoration.SpacesItemDecoration;
import com.briravio.xzApp.adapter.ZBAdapter;
import com.briravio.xzApp.bean.ZBbean;
import com.briravio.xzApp.util.NewMediaApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ZbFragment extends ListFragment {
    private List<ZBbean> zbList = new ArrayList<>();
    private ZBAdapter zbAdapter;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The title bar is made visible, with its left control hidden.
        mTopBar.setTitle("直播").setLeftVisibility(View.INVISIBLE).setVisibility(View.VISIBLE);
        mRvData.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10)));
        // Built on zbList itself; requestData only clears and appends to this list before
        // notifying the adapter.
        zbAdapter = new ZBAdapter(mContext , zbList);
        mRvData.setAdapter(zbAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        zbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes zbList, which holds the items the adapter shows.
                ZBbean zBbean = zbList.get(position);
                Intent intent = new Intent(mContext, WebviewActivity.class);
                // Opens the zbaddress link when it is non-empty and falls back to the video link
                // otherwise. The thumbnail, the title and a shareType of 1 are passed as extras to
                // WebviewActivity.
                intent.putExtra("url", !StringUtils.isEmpty(zBbean.getZbaddress()) ? zBbean.getZbaddress() : zBbean.getVideo());
                intent.putExtra("img", zBbean.getThumb());
                intent.putExtra("title", zBbean.getTitle());
                intent.putExtra("shareType", 1);
                ActivityUtils.startActivity(mContext, intent);
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Runs only while isLoaded is false, so a later visit does not fetch again here.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The fixed id value is sent with every request, together with the page counter, through
        // the baseQuest overload that takes no URL.
        map.put("id" , "xianchangzhibo");
        map.put("pageid", page);
        RetrofitApi.getService(NewMediaApi.class)
                .baseQuest(map)
                .enqueue(new BaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                        mLoading.showContent();
                        onRefreshAndLoadComplete();

                        JSONObject content = object.getJSONObject("content");
                        // Server values overwrite the page and total counters used for the next
                        // load.
                        page = content.getIntValue("pageid");
                        totalPage = content.getIntValue("total");

                        // Clearing happens before parsing, so a refresh whose rslist is missing or
                        // empty leaves the list empty and leads to the empty state below.
                        if (isRefresh) {
                            zbList.clear();
                        }

                        List<ZBbean> bbeans = JSON.parseArray(content.getString("rslist"), ZBbean.class);
                        if (bbeans != null && !bbeans.isEmpty()) {
                            zbList.addAll(bbeans);
                        }

                        if (zbList.isEmpty()) {
                            mLoading.showEmpty();
                        }

                        zbAdapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        onRefreshAndLoadComplete();
                        // If items are already on screen, the failure leaves them in place; the
                        // error view shows only for an empty list.
                        if (zbList.isEmpty()) {
                            mLoading.showError();
                        }
                    }
                });
    }
}
