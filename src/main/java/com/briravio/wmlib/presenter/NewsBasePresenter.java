/*
 * Requests the detail for one column identifier and passes the raw response string to a table-list
 * view, or signals failure without any error details.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.ITableListView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class NewsBasePresenter extends BasePresenter<ITableListView>{

    public NewsBasePresenter(ITableListView view) {
        super(view);
    }


     public void getList(String lm){


         // The second argument is always the string "1", so callers can only change the column
         // identifier.
         addSubscription(mApiService.getLmDetail(lm,"1"), new SubscriberCallBack() {
                     @Override
                     protected void onSuccess(String result) {
                         mView.getTableListSuccess(result);
                     }

             @Override
             protected void onFailure(int code, String message) {
                 mView.getTableListFail();

             }
         });
     }
}
