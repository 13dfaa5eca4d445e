/*
 * Loads covert records through baseQuest for ICovertRecordView, sending back either the raw
 * response or a bare failure signal.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.ICovertRecordView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class CovertRecordPresenter extends BasePresenter<ICovertRecordView> {
    public CovertRecordPresenter(ICovertRecordView view) {
        super(view);
    }
    public void getCovertList(Map<String,String> maps){
        addSubscription(mApiService.baseQuest(maps), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.getCovertListSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getCovertListFail();
            }
            // When the callback signals a re-login, its base handling runs first, and then the
            // view is sent to login.
            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
