/*
 * Loads a comment list and submits a new comment for ICommentListView. The list result reaches the
 * view as a raw string. The submit result is parsed here into a DataResponse before the view gets
 * it.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.ICommentListView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.DataResponse;

import java.util.Map;

public class CommentListPresenter extends BasePresenter<ICommentListView> {
    public CommentListPresenter(ICommentListView view) {
        super(view);
    }

    public void getCommentList(Map<String,Object> map){
        // The query map is forwarded unchanged, so paging and target keys are entirely the
        // caller's.
        addSubscription(mApiService.getCommentList(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                mView.getListSuccess(strVal);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getListFail();
            }
        });
    }

    public void sumitComment(JSONObject jsonObject){
        addSubscription(mApiService.toComment(jsonObject), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                // fastjson maps the whole response body onto DataResponse, so fields missing from
                // the JSON keep their default values; a body that is not valid JSON makes
                // parseObject throw before the view is called.
                DataResponse dataResponse = JSON.parseObject(strVal,DataResponse.class);
                mView.sumitCommentSuccess(dataResponse);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.sumitCommentFail();
            }
        });
    }
}
