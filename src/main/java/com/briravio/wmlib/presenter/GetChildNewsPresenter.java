/*
 * Fetches news from a caller-given URL and string parameters through baseQuest(url, maps),
 * reporting the raw response or a failure to IGetNewsView.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IGetNewsView;
import com.briravio.wmlib.api.XMCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class GetChildNewsPresenter extends BasePresenter<IGetNewsView> {
    public GetChildNewsPresenter(IGetNewsView view) {
        super(view);
    }

    public void getHomeNews(String url,Map<String, String> maps) {
        // XMCallBack decides success here; the view receives the same getHomeNews callbacks that
        // GetNewsPresenter uses.
        addSubscription(mApiService.baseQuest(url,maps), new XMCallBack() {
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
