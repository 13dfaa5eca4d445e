/*
 * Builds the feedback-list query itself from a page number and sends it through baseQuest,
 * returning the raw response or a failure to IGetOrderFeedbackView.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IGetOrderFeedbackView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class GetOrderFeedbackPresenter extends BasePresenter<IGetOrderFeedbackView> {
    public GetOrderFeedbackPresenter(IGetOrderFeedbackView view) {
        super(view);
    }

    public void getFeedbackList(int page) {
        Map<String, String> maps = new HashMap<>();
        // A fixed "id" value selects the action on the shared endpoint, and "pageid" carries the
        // page as a string, e.g. page 3 becomes "3".
        maps.put("id", "paike");
        maps.put("pageid", page + "");
        addSubscription(mApiService.baseQuest(maps), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.getOrderFeedbackSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getOrderFeedbackFail();
            }
        });
    }
}
