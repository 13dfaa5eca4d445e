/*
 * Fetches a news list with the caller's query map through getListNews and hands the raw response,
 * or a bare failure signal, to IBaseNewsListView.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IBaseNewsListView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class BaseNewsListPresenter extends BasePresenter<IBaseNewsListView> {
    public BaseNewsListPresenter(IBaseNewsListView view) {
        super(view);
    }

    public void getNewsList(Map<String, Object> maps) {
        // The map's values are typed Object, so callers may put numbers as well as strings;
        // nothing is parsed in this class.
        addSubscription(mApiService.getListNews(maps), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.getNewsListSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getNewsListFail();
            }
        });
    }
}
