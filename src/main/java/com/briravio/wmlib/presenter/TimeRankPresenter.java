/*
 * Requests the time ranking for an ITimeRankListView through mApiService.getTimeRankList and the
 * inherited addSubscription; the raw response string goes to getTimeRankSuccess, and any failure
 * goes to getTimeRankListFail with its code and message discarded.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.ITimeRankListView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class TimeRankPresenter extends BasePresenter<ITimeRankListView> {

    public TimeRankPresenter(ITimeRankListView view) {
        super(view);
    }


    public void getTimeRankList() {
        // Takes no arguments, so every call issues the same request.
        addSubscription(mApiService.getTimeRankList(),
                new BaseCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.getTimeRankSuccess(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        mView.getTimeRankListFail();
                    }
                });
    }


}
