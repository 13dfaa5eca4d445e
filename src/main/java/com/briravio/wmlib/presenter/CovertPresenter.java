/*
 * Drives two JSON-body requests for ICovertView, questOrder and covert. Each reports success with
 * the raw response and failure without details. Both also override onReLogin: the callback's own
 * re-login handling runs first, then the view is told to navigate to login.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.ICovertView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class CovertPresenter extends BasePresenter<ICovertView> {
    public CovertPresenter(ICovertView view) {
        super(view);
    }
    public void questOrder(JSONObject jsonObject) {
        addSubscription(mApiService.questOrder(jsonObject), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.questOrderSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.questOrderFail();
            }
            // super.onReLogin() comes first so the base callback's behaviour is kept; toLogin only
            // adds the view's navigation on top of it.
            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
    public void covert(JSONObject jsonObject){
        addSubscription(mApiService.covert(jsonObject), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.covertSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.covertFail();
            }
            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

}
