/*
 * Serves a points-history IPointRecordView. One method loads point records for a given member
 * using caller-supplied query parameters, and the other loads the signed-in member's info. Both
 * forward raw reply strings to the view, and a re-login signal during the record load sends the
 * view to login.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IPointRecordView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.util.PartyUserUtil;

import java.util.Map;

public class PointRecordPresenter extends BasePresenter<IPointRecordView> {
    public PointRecordPresenter(IPointRecordView baseView) {
        super(baseView);
    }


    public void getPointRecord(String memberId, Map<String, Object> map) {

        // The member id and query map come from the caller and are passed through unchanged.
        addSubscription(mApiService.getPointRecord(memberId, map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getPointRecordSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getPointRecordFail();
            }

            @Override
            protected void onReLogin() {
                // Base re-login handling runs before the view is told to open login.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void getUserinfo() {
        // With no stored member the method returns at once, sending no request and calling neither
        // getMemberInfoSuccess nor getMemberInfoFail.
        if (PartyUserUtil.getMember() == null) return;
        addSubscription(mApiService.getMemberInfo(PartyUserUtil.getMember().getMemberId()), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.getMemberInfoSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getMemberInfoFail();
            }
        });
    }
}
