/*
 * Sends personal-center operations for an IUpdateView: operate passes
 * mApiService.baseQuest(params) with a SubscriberCallBack to the inherited addSubscription.
 * Success forwards the raw response to operateSuccess, failure calls operateFail, and a re-login
 * signal from the callback sends the view to toLogin.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IUpdateView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class UpdateInfoPresenter extends BasePresenter<IUpdateView> {

    public UpdateInfoPresenter(IUpdateView view) {
        super(view);
    }

    /**
     * 个人中心操作
     *
     * @param params
     */
    public void operate(Map<String, String> params) {
        addSubscription(mApiService.baseQuest(params),
                new SubscriberCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.operateSuccess(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        mView.operateFail();
                    }

                    @Override
                    protected void onReLogin() {
                        // The base onReLogin runs first, so whatever it does is already in place
                        // before the view is asked to show login.
                        super.onReLogin();
                        mView.toLogin();
                    }
                });
    }
}
