/*
 * Runs the address-list and delete requests for IAddressListView. Both go through the generic
 * baseQuest endpoint, so the entries in the caller's map alone decide which server action is
 * taken.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IAddressListView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class AddressListPresenter extends BasePresenter<IAddressListView> {

    public AddressListPresenter(IAddressListView view) {
        super(view);
    }

    public void getList(Map<String, String> maps) {
        // The response string is passed on unparsed, so the view does all JSON handling.
        addSubscription(mApiService.baseQuest(maps), new SubscriberCallBack() {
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

    public void delete(Map<String, String> maps) {
        // Same endpoint as getList; only the callbacks differ, reporting to deleteSuccess or
        // deleteFail with the error code and message discarded.
        addSubscription(mApiService.baseQuest(maps), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.deleteSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.deleteFail();
            }
        });
    }
}
