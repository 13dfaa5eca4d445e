/*
 * Loads one product's details and adds a product to the signed-in member's items, using the shared
 * API service. Each method sends one request and passes the result to the matching success or
 * failure method on the view. addGoodsToMine reads the current member when it is called, so it
 * needs a logged-in member.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IGoodsDetailView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.util.PartyUserUtil;

public class GoodsDetailPresenter extends BasePresenter<IGoodsDetailView> {
    public GoodsDetailPresenter(IGoodsDetailView view) {
        super(view);
    }

    public void getGoodsDetail(int productId){
        // The int id is turned into a string by concatenation, so 42 is sent as "42".
        addSubscription(mApiService.getGoodsDetail(productId+""), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getGoodsDetailSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getGoodsDetailFail();
            }
        });
    }

    public void addGoodsToMine(int productId){
        // The fixed fields are sent as strings exactly as written. productId stays an int, and
        // userId is read from the member logged in at call time.
        JSONObject param = new JSONObject();
        param.put("typeId","1");
        param.put("settlementType","2");
        param.put("quantity","1");
        param.put("productId",productId);
        param.put("shippingType","1");
        param.put("userId", PartyUserUtil.getMember().getMemberId());
        // On success the raw response string goes straight to the view without being parsed here.
        addSubscription(mApiService.addToMine(param), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.addToMineSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.addToMineFail();
            }
        });
    }
}
