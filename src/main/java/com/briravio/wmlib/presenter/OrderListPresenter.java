/*
 * Loads a page of the current member's orders filtered by status, and sends a conversion request
 * built by the caller. getOrderList sends both a paging map and a JSON filter that includes the
 * logged-in member's id, so a member must be logged in. getOrderList uses BaseCallBack and covert
 * uses SubscriberCallBack.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IOrderListView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.util.PartyUserUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<IOrderListView> {
    public OrderListPresenter(IOrderListView view) {
        super(view);
    }

    public void getOrderList(int page, String orderStatus){
        // Ten rows per page in descending update_time order. desc is sent here as the string
        // "true", not a boolean.
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        params.put("rows",10);
        params.put("sortBy","update_time");
        params.put("desc","true");

        // Only orderStatus and the member's userId narrow the results. Order number and dates are
        // left blank, and typeId is fixed at "1".
        JSONObject params2 = new JSONObject();
        params2.put("orderNo","");
        params2.put("orderStatus",orderStatus);
        params2.put("startDate","");
        params2.put("endDate","");
        params2.put("typeId","1");
        params2.put("userId", PartyUserUtil.getMember().getMemberId());

        addSubscription(mApiService.getOrderList(params,params2), new BaseCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getOrderListSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getOrderListFail();
            }
        });
    }

    /**
     * The caller builds the JSON body, which is forwarded unchanged.
     */
    public void covert(JSONObject params){
        addSubscription(mApiService.covert(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.covertSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.covertFail();
            }

            // Only the base re-login handling runs. Unlike the other presenters, the view is not
            // sent to login here.
            @Override
            protected void onReLogin() {
                super.onReLogin();
            }
        });
    }
}
