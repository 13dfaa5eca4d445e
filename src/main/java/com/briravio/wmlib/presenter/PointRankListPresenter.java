/*
 * Loads one page of the point ranking for an IPointRankListView and passes the raw reply to
 * getPointRankSuccess, or calls getPointRankListFail on error.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IPointRankListView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class PointRankListPresenter extends BasePresenter<IPointRankListView> {
    public PointRankListPresenter(IPointRankListView baseView) {
        super(baseView);
    }

    public void getPointRankList(int page) {
        Map<String, Object> map = new HashMap<>();
        // rows and type are fixed strings while page is the caller's int, so only the page number
        // changes between calls, each asking for 100 rows.
        map.put("rows", "100");
        map.put("page", page);
        map.put("type", "2");
        addSubscription(mApiService.getPointRankList(map), new BaseCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.getPointRankSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getPointRankListFail();
            }
        });
    }
}
