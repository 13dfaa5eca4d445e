/*
 * Requests home news with the caller's query map through getHomeNews and passes the raw response,
 * or a bare failure signal, to IGetNewsView.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IGetNewsView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class GetNewsPresenter extends BasePresenter<IGetNewsView> {
    public GetNewsPresenter(IGetNewsView view) {
        super(view);
    }

    public void getHomeNews(Map<String, Object> maps) {
        // The map is forwarded untouched; paging and filtering keys are the caller's
        // responsibility.
        addSubscription(mApiService.getHomeNews(maps), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.getHomeNewsSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getHomeNewsFail();
            }
        });
    }
}
