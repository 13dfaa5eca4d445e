/*
 * Fetches a team list for an ITeamListView: getList passes the request from mApiService.baseQuest
 * and an XMCallBack to addSubscription inherited from BasePresenter, and the callback routes the
 * outcome back to the view held in mView.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.ITeamListView;
import com.briravio.wmlib.api.XMCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class TeamBuilddingPresenter extends BasePresenter<ITeamListView> {


    public TeamBuilddingPresenter(ITeamListView view) {
        super(view);
    }

    /**
     * 获取列表
     *
     * @param params
     */
    public void getList(String url,Map<String, String> params) {
        // The endpoint comes from the caller's url, not a fixed service method; the raw response
        // string reaches getListSuccess unparsed, and a failure's code and msg are dropped.
        addSubscription(mApiService.baseQuest(url,params),
                new XMCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.getListSuccess(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        mView.getListFail();
                    }
                });
    }
}
