/*
 * Bridges the ZM list request to IZMListView: getList sends the query map through
 * mApiService.getZMList and forwards either the raw response string or a bare failure signal to
 * the view.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IZMListView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class ActivityZMPresenter extends BasePresenter<IZMListView> {
    public ActivityZMPresenter(IZMListView view) {
        super(view);
    }

    public void getList(Map<String, Object> zmList) {
        // The failure code and message are dropped here, so the view learns only that the call
        // failed.
        addSubscription(mApiService.getZMList(zmList), new BaseCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.getListSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getListFail();
            }
        });
    }
}
