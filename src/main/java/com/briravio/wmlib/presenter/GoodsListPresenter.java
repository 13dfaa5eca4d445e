/*
 * Requests one page of product listings and passes the raw response string to the view. The
 * request has two parts: a paging map, and a condition object whose filters are blank except the
 * type.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IGoodsListView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class GoodsListPresenter extends BasePresenter<IGoodsListView> {
    public GoodsListPresenter(IGoodsListView view) {
        super(view);
    }

    public void getList(int page){
        // Only typeId has a value, so this call never filters by name, category or date. The keys
        // are sent as spelled, including "categroyId".
        JSONObject conditon = new JSONObject();
        conditon.put("productName","");  //商品名称
        conditon.put("categroyId","");  //商品分类
        conditon.put("typeId","1");   //商铺类型
        conditon.put("startTime","");  //开始时间
        conditon.put("endDate","");  //结束时间

        // Page size is not set here. Only page number and ordering are sent, asking for descending
        // order by create_time.
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        params.put("sortBy","create_time");
        params.put("desc",true);
        addSubscription(mApiService.getGoodsList(params,conditon), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getGoodsListSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getGoodsListFail();
            }
        });
    }
}
