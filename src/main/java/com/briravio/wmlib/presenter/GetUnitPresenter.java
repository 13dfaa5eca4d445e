/*
 * Fetches the full town list with getAllTown and passes the raw response, or a failure, to
 * IGetUnitView.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IGetUnitView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class GetUnitPresenter extends BasePresenter<IGetUnitView> {

    public GetUnitPresenter(IGetUnitView view) {
        super(view);
    }

    public void getUnitList() {
        // The call takes no parameters; the response string reaches getUnitSuccess unparsed.
        addSubscription(mApiService.getAllTown(), new BaseCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.getUnitSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getUnitFail();
            }
        });
    }
}
