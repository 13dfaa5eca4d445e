/*
 * Loads the category options needed to place an order and submits an order. Each result goes to
 * the view. When submitting triggers a new login, the view is also sent to the login screen after
 * the base handling.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IOrderView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class OrderPresenter extends BasePresenter<IOrderView> {
    public OrderPresenter(IOrderView view) {
        super(view);
    }

    /**
     * Takes no parameters. The raw category response is passed to the view.
     */
    public void getCondition() {
        addSubscription(mApiService.getHuoDongFeiLei(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getConditionSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getConditionFail();
            }
        });
    }

    public void commitOrder(Map<String,Object> params){

        addSubscription(mApiService.comitOrder(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                // The response body is dropped. The view only learns that the order was accepted.
                mView.commitSuccess();
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.commitFail();
            }

            // super runs first so the callback's shared re-login handling happens before the view
            // navigates.
            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
