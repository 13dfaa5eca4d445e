/*
 * Runs general list queries and a comment query, and sends every result to the same view success
 * or failure method. Because of this the view cannot tell which request produced a result, so a
 * caller should have only one request in flight. Three methods use XMCallBack and the comment
 * query uses SubscriberCallBack, so their error handling may differ.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IListView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.api.XMCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class ListPresenter extends BasePresenter<IListView> {
    public ListPresenter(IListView view) {
        super(view);
    }

    /**
     * The string map is passed to the generic baseQuest endpoint without change. The caller builds
     * the whole query.
     */
    public void getList(Map<String ,String> params){
        addSubscription(mApiService.baseQuest(params), new XMCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getListSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getListFail();
            }
        });
    }

    /**
     * Same as getList, but this call names a fixed endpoint explicitly instead of the service
     * default.
     */
    public void getListNM(Map<String,String> params){
        addSubscription(mApiService.baseQuest("http://api.portal.example/app/index.php",params), new XMCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getListSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getListFail();
            }
        });
    }

    /**
     * Overload that takes an already-built string of parameters instead of a map.
     */
    public void getList(String params){
        addSubscription(mApiService.baseQuest(params), new XMCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getListSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getListFail();
            }
        });
    }

    /**
     * Uses the comment endpoint with an Object-valued map, so values such as page numbers can stay
     * numeric.
     */
    public void getCommentList(Map<String,Object> params){
        addSubscription(mApiService.getCommentList(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getListSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getListFail();
            }
        });
    }
}
