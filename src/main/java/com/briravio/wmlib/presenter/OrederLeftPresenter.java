/*
 * Drives an order-entry IOrderLeftView: it loads the condition choices, the service types and a
 * count for a given id, and it submits the finished order. Each method builds one request on
 * mApiService and registers it with addSubscription, together with a callback that forwards the
 * raw reply or a failure signal to a matching view method. The calls do not depend on each other
 * and can be made in any order.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IOrderLeftView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrederLeftPresenter extends BasePresenter<IOrderLeftView> {
    public OrederLeftPresenter(IOrderLeftView baseView) {
        super(baseView);
    }

    /**
     * 获取派件条件
     */
    public void getCondition() {
        Map<String, String> map = new HashMap<>();
        // The fixed id value selects which data set the generic baseQuest endpoint returns; the
        // result string reaches the view unparsed.
        map.put("id", "xuanzefenleiss");
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.getConditionSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getConditionFail();
            }
        });
    }

    public void commitOrder(Map<String, Object> map) {
        // The whole map is serialized with fastjson and sent as a UTF-8 JSON body, so the caller's
        // keys become the JSON field names as they stand; no field is added or checked here.
        String json = JSONObject.toJSONString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(mApiService.comitOrder(requestBody), new BaseCallBack() {

            @Override
            protected void onSuccess(String t) {
                // The reply body is dropped; the view only learns that the commit succeeded.
                mView.commitSuccess();
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.commitFail();
            }

            @Override
            protected void onReLogin() {
                // On a re-login signal the base handling runs first, and only then is the view
                // sent to the login screen.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void getServiceType() {
        addSubscription(mApiService.getServiceType(), new BaseCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.getServiceTypeSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getServiceTypeFail();
            }
        });
    }

    public void getLeftNum(String id) {
        // The id goes straight into the getLleftNum request, and the count comes back as an
        // unparsed string.
        addSubscription(mApiService.getLleftNum(id), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getLeftNumSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getLeftNumFail();
            }
        });
    }
}
