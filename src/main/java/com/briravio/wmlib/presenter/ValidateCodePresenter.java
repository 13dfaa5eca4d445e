/*
 * Asks the server whether a phone number is registered, via mApiService.judgePhoneRegister and the
 * inherited addSubscription, and reports to an IValidateView: the success body is parsed into a
 * DataResponse, and failures call isPhoneRegisteredFail.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IValidateView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.DataResponse;

import java.util.Map;

public class ValidateCodePresenter extends BasePresenter<IValidateView> {

    public ValidateCodePresenter(IValidateView view) {
        super(view);
    }
    /**
     * 判断手机号是否注册
     **/
    public void isPhoneRegistered(Map<String, Object> params) {
        addSubscription(mApiService.judgePhoneRegister(params),
                new SubscriberCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        // The view receives a parsed object and reads the answer from its fields;
                        // onReLogin is not overridden here, so re-login handling is whatever
                        // SubscriberCallBack does by default.
                        DataResponse info= JSON.parseObject(data,DataResponse.class);
                        mView.isPhoneRegisteredSuccess(info);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        mView.isPhoneRegisteredFail();
                    }
                });
    }
}
