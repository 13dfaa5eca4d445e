/*
 * Sends a sign-in request for a member id and tells the view whether it worked. When the server
 * response leads the callback to require a new login, the base handling runs first and then the
 * view is told to send the user to log in again.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IHomeView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(IHomeView view) {
        super(view);
    }

    public void sign(String memberId) {
        JSONObject params = new JSONObject();
        params.put("memberId",memberId);
        params.put("type","11");
        // The response body is ignored on success. The view only learns that signing in worked.
        addSubscription(mApiService.sign(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.signSuccess();
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.signFail();
            }

            @Override
            protected void onReLogin() {
                // Calling super first keeps the callback's shared re-login handling before the
                // view reacts.
                super.onReLogin();
                mView.toRelogin();
            }
        });
    }
}
