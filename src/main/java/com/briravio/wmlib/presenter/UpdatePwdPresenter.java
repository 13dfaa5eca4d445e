/*
 * Changes a password for an IUpdatePwdView: updatePwd sends the JSONObject through
 * mApiService.updateMemberInfo with a SubscriberCallBack via the inherited addSubscription. Unlike
 * the list presenters, it parses the success body into a DataResponse before handing it to the
 * view; failure and re-login map to updatePwdFail and toLogin.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IUpdatePwdView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.DataResponse;

public class UpdatePwdPresenter extends BasePresenter<IUpdatePwdView> {

    public UpdatePwdPresenter(IUpdatePwdView view) {
        super(view);
    }

    public void updatePwd(JSONObject params) {
        addSubscription(mApiService.updateMemberInfo(params),
                new SubscriberCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        // fastjson fills DataResponse from matching JSON keys; malformed JSON
                        // makes parseObject throw here, so updatePwdSuccess is not reached.
                        DataResponse info= JSON.parseObject(data,DataResponse.class);
                        mView.updatePwdSuccess(info);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        mView.updatePwdFail();
                    }

                    @Override
                    protected void onReLogin() {
                        // Base handling runs first, then the view navigates to login.
                        super.onReLogin();
                        mView.toLogin();
                    }
                });
    }
}
