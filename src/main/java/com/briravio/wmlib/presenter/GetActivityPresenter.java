/*
 * Loads one activity news item by id and parses the response into a NewsActivityBean before giving
 * it to IGetActivityView.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IGetActivityView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.NewsActivityBean;

public class GetActivityPresenter extends BasePresenter<IGetActivityView> {

    public GetActivityPresenter(IGetActivityView view) {
        super(view);
    }

    public void getActivityNews(int id) {
        addSubscription(mApiService.getActivityNews(id), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                // The entire response string is mapped, so the bean's fields must match the
                // top-level JSON; invalid JSON makes parseObject throw and getActivityNewsSuccess
                // is not reached.
                NewsActivityBean newsActivityBean = JSON.parseObject(strVal,
                        NewsActivityBean.class);
                mView.getActivityNewsSuccess(newsActivityBean);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getActivityNewsFail();
            }
        });
    }
}
