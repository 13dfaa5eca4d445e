/*
 * Handles the network calls for a news detail screen: loading the article, posting a comment,
 * getting the comment count, and reporting reading for points. The first three each pass their
 * result to their own view callbacks. readToGetPoints only logs its result, and the view is never
 * told about it.
 */
package com.briravio.wmlib.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.INewsDetailView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.DataResponse;

import java.util.Map;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView> {
    public NewsDetailPresenter(INewsDetailView view) {
        super(view);
    }

    /**
     * Method and view callback names are used as spelled, "sumit" and "Tatal". The caller builds
     * the comment JSON.
     */
    public void sumitComment(JSONObject params){
        addSubscription(mApiService.toComment(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                // Unlike the other methods, this parses the response into a DataResponse before
                // handing it over. The view gets the object, not the string.
                DataResponse dataResponse = JSON.parseObject(result, DataResponse.class);
                mView.sumitCommentSuccess(dataResponse);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.sumitCommentFail();
            }
        });
    }

    public void getCommentTotal(Map<String, Object> params){
        // Uses the comment list endpoint. The view is expected to read the total from the raw list
        // response.
        addSubscription(mApiService.getCommentList(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getCommentTotalSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getCommentTatalFail();
            }
        });
    }

    public void getNewsDetail(String newsId){
        addSubscription(mApiService.getNewsDetail(newsId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getNewsDetailSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getNewsDetailFail();
            }
        });
    }

    /**
     * Runs without any view callback. Success is only logged.
     */
    public void readToGetPoints(Map<String, Object> params){
        addSubscription(mApiService.readToGetPoints(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                Log.i("readToGetPoints", "onSuccess: >>>"+result);
            }

            // Failures are ignored, so a failed points report has no visible effect.
            @Override
            protected void onFailure(int code, String message) {

            }
        });
    }
}
