/*
 * Loads time-detail data for an ITimeDetailListView by passing mApiService.getTimeDetail(params)
 * and a BaseCallBack to the inherited addSubscription; success hands the unparsed response string
 * to getListSuccess, and failure calls getListFail without the code or message.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.ITimeDetailListView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class TimeDetailPresenter extends BasePresenter<ITimeDetailListView> {

    public TimeDetailPresenter(ITimeDetailListView view) {
        super(view);
    }


    /**
     * Values are typed Object, so the map can carry non-string parameters.
     */
    public void getList(Map<String, Object> params) {
        addSubscription(mApiService.getTimeDetail(params),
                new BaseCallBack() {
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
