/*
 * Requests a page of activities, ten per page in descending update_time order, and passes the raw
 * result to the view. The member id is added only when someone is logged in, so the same call also
 * works for anonymous users.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IHDListView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.util.PartyUserUtil;

import java.util.HashMap;
import java.util.Map;

public class HDListPresenter extends BasePresenter<IHDListView> {
    public HDListPresenter(IHDListView view) {
        super(view);
    }

    public void getHDList(int page){
        Map<String, Object> params = new HashMap<>();
        // rows is sent as the string "10", while page is added below as an int.
        params.put("rows","10");
        params.put("desc", true);
        params.put("sortBy","update_time");
        // Without a logged-in member the "id" key is left out entirely rather than sent empty.
        if (PartyUserUtil.isMemberLogin()){
            params.put("id", PartyUserUtil.getMember().getMemberId());
        }
        params.put("page",page);
        addSubscription(mApiService.getHDList(params), new BaseCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getHDListSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getHDListFail();
            }
        });
    }
}
