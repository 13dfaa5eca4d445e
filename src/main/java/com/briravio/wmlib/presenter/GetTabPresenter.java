/*
 * Fetches tab data from a caller-given URL through baseQuest and hands the raw response or a
 * failure to IGetTabView.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IGetTabView;
import com.briravio.wmlib.api.XMCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class GetTabPresenter extends BasePresenter<IGetTabView> {
    public GetTabPresenter(IGetTabView view) {
        super(view);
    }

    public void getLmDetail(String url) {
        // An empty map is sent, so the URL alone defines the request.
        Map<String, String> maps = new HashMap<>();
        addSubscription(mApiService.baseQuest(url, maps), new XMCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.getTabSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getTabFail();
            }
        });
    }
}
