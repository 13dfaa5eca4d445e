/*
 * Loads order lists for an IOrderRightView one page at a time. One method fetches all orders and
 * the other fetches only the signed-in member's orders. Both send the raw reply string to the same
 * getOrderFeedbackSuccess callback and any failure to getOrderFeedbackFail, so the view cannot
 * tell which list produced a result.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IOrderRightView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.util.PartyUserUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderRightPresenter extends BasePresenter<IOrderRightView> {
    public OrderRightPresenter(IOrderRightView baseView) {
        super(baseView);
    }

    /**
     * Requests the given page of all orders sorted by create_time with desc set to true, so page 1
     * holds the newest entries; the page number is passed through unchecked.
     */
    public void getFeedbackList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("sortBy", "create_time");
        map.put("desc", true);

        addSubscription(mApiService.allOrderList(map), new BaseCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.getOrderFeedbackSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getOrderFeedbackFail();
            }
        });
    }


    public void getMyFeedbackList(int page) {
        // The member id is read when the call is made, so the list belongs to whoever is signed in
        // at that moment.
        String memberId = PartyUserUtil.getMember().getMemberId();
        addSubscription(mApiService.getMineOrderList(memberId, page), new BaseCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.getOrderFeedbackSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getOrderFeedbackFail();
            }
        });
    }
}
