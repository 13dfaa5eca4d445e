/*
 * Drives an IZMDetailView through two independent requests, each passed with a BaseCallBack to the
 * inherited addSubscription: checkStatus calls mApiService.checkBM and joinActivity calls
 * mApiService.joinActivity. Each success and failure maps to its own view method, and no state is
 * kept between the calls.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IZMDetailView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class ZMDetailPresenter extends BasePresenter<IZMDetailView> {

    public ZMDetailPresenter(IZMDetailView view) {
        super(view);
    }

    /**
     * 检查报名状态
     *
     * @param params
     */
    public void checkStatus(Map<String, Object> params) {
        addSubscription(mApiService.checkBM(params),
                new BaseCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        // The response body is ignored; the view learns only that the check
                        // succeeded.
                        mView.checkStatusSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        mView.checkStatusFail();
                    }
                });
    }


    /**
     * 参加活动
     **/
    public void joinActivity(JSONObject params) {
        // Parameters arrive as a fastjson JSONObject here, unlike the Map taken by checkStatus;
        // the raw response string goes to joinSuccess.
        addSubscription(mApiService.joinActivity(params),
                new BaseCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.joinSuccess(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        mView.joinFail();
                    }
                });
    }
}
