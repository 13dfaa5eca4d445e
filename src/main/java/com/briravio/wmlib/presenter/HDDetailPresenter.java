/*
 * Loads the detail of one activity and checks whether the current member has signed up for it,
 * reporting each result to the view. Both requests include the logged-in member's id, which is
 * read when the call is made, so a member must be logged in first.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IHDDetailView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.util.PartyUserUtil;

import java.util.HashMap;
import java.util.Map;

public class HDDetailPresenter extends BasePresenter<IHDDetailView> {

    public HDDetailPresenter(IHDDetailView view) {
        super(view);
    }

    public void getHdDetail(String activityId){
        // The member id is passed with the activity id, so the detail returned can depend on who
        // is asking.
        addSubscription(mApiService.getHdDetail(activityId, PartyUserUtil.getMember().getMemberId()), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getHdDetailSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getHdDetailFail();
            }
        });
    }

    public void isSign(String activityId){
        // Both keys are sent as a map. activityId is forwarded unchanged, so an empty or null id
        // reaches the server as is.
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", PartyUserUtil.getMember().getMemberId());
        param.put("activityId",activityId);
        addSubscription(mApiService.isSign(param), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                // The raw response is passed on, and the view must read the flag out of it.
                mView.getIsSignFlagSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getIsSignFlagFail();
            }
        });
    }
}
