/*
 * Submits a score through the generic baseQuest endpoint and tells ICommentOrderDetailView whether
 * it worked, passing the raw response on success.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.ICommentOrderDetailView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class CommentOrderDetailPresenter extends BasePresenter<ICommentOrderDetailView> {

    public CommentOrderDetailPresenter(ICommentOrderDetailView view) {
        super(view);
    }

    public void sumitScore(Map<String,String> maps){
        // No fixed keys are added here, so the map must carry everything the server needs to pick
        // the action.
        addSubscription(mApiService.baseQuest(maps), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.sumitScoreSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.sumitScoreFail();
            }
        });
    }
}
