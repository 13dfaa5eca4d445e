/*
 * Serves IFeedbackDetailView with two calls keyed by one feedback id: loading its detail and
 * sending warnOrder. Both pass the raw response on success and nothing on failure.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IFeedbackDetailView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class FeedbackDetailPresenter extends BasePresenter<IFeedbackDetailView> {
    public FeedbackDetailPresenter(IFeedbackDetailView view) {
        super(view);
    }
    public void getFeedbackDetail(int fkId) {
        // The int id is sent as a string built by concatenation, e.g. 42 becomes "42".
        addSubscription(mApiService.feedbackDetail(fkId + ""), new BaseCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.getFeedbackDetail(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getFeedbackDetailFail();
            }
        });
    }
    public void warnOrder(int fkId){
        // Same id conversion as the detail call; the result goes to warnOrderSuccess or
        // warnOrderFail.
        addSubscription(mApiService.warnOrder(fkId + ""), new BaseCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.warnOrderSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.warnOrderFail();
            }
        });
    }
}
