/*
 * Fetches a news list from a caller-chosen URL with string query parameters through baseQuest(url,
 * maps) and hands the raw response or a failure to IFCNewsListView.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IFCNewsListView;
import com.briravio.wmlib.api.XMCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class FCNewsListPresenter extends BasePresenter<IFCNewsListView> {
    public FCNewsListPresenter(IFCNewsListView view) {
        super(view);
    }

    public void getNewsList(String url,Map<String, String> maps) {
        // XMCallBack, not SubscriberCallBack, decides here whether the reply counts as success or
        // failure.
        addSubscription(mApiService.baseQuest(url,maps), new XMCallBack() {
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
