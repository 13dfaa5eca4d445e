/*
 * Sends a JSON body through mApiService.bk and reports the outcome to the view's punchClockSuccess
 * or punchClockFail.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IBKView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class BKPresenter extends BasePresenter<IBKView> {
    public BKPresenter(IBKView view) {
        super(view);
    }

    public void bkQuest(JSONObject jsonObject) {
        // On success the unparsed response string is handed over; on failure nothing is, so the
        // code and message are lost.
        addSubscription(mApiService.bk(jsonObject), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.punchClockSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.punchClockFail();
            }
        });
    }
}
