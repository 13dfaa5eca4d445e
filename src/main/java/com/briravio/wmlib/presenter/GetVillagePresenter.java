/*
 * Fetches the full station list from the API service with no request parameters and hands the raw
 * response string to the view. On failure the view is only told that the call failed; the code and
 * message are dropped.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IGetVillageView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class GetVillagePresenter extends BasePresenter<IGetVillageView> {
    public GetVillagePresenter(IGetVillageView view) {
        super(view);
    }

    public void getVillageList(){
        // mApiService and mView are inherited from BasePresenter, and addSubscription ties this
        // request to that base class.
        addSubscription(mApiService.getAllStation(), new BaseCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getVillageSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getVillageFail();
            }
        });
    }
}
