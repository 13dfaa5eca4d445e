/*
 * Sends a password-reset request for an IResetPwdView. The caller's JSONObject goes to findPWD as
 * given, the reply is parsed into a DataResponse for resetPwdSuccess, and a failed call triggers
 * resetPwdFail.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.IResetPwdView;

public class ResetPwdPresenter extends BasePresenter<IResetPwdView> {

    public ResetPwdPresenter(IResetPwdView baseView) {
        super(baseView);
    }

    public void resetPwd(JSONObject jsonObject) {
        addSubscription(mApiService.findPWD(jsonObject), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                // The parsed DataResponse is passed on unchecked, so the view decides from its
                // contents what to show.
                DataResponse response = JSON.parseObject(t, DataResponse.class);
                mView.resetPwdSuccess(response);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.resetPwdFail();
            }
        });
    }
}
