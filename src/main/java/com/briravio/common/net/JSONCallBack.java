/*
 * Retrofit callback base that hands any 200 reply's body to onSuccessful without checking a status
 * or code field. Non-200 codes and transport exceptions go to onFail, which only shows a toast.
 */
package com.briravio.common.net;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 返回回调统一处理：适用fastjson
 */
public abstract class JSONCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(200 == response.code()) {
            // The body is cast with no check: a null body reaches onSuccessful as null, and a body
            // of another type throws ClassCastException here.
            JSONObject jObj = (JSONObject) response.body();
            onSuccessful(call,jObj);
        } else {
            LogUtils.d(response);
            int ResponeCode = response.code();
            String errorMsg = response.message();
            LogUtils.e("RESPONSE code is "+ResponeCode+": "+errorMsg);
            onFail(errorMsg);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        call.isExecuted();
        LogUtils.e(t);
        String errorMsg;
        // Parse errors, refused connections, unknown host or timeout, and everything else each get
        // one fixed message, tested in that order.
        if(t instanceof JSONException || t instanceof ParseException) {
            errorMsg = "解析异常";
        } else if(t instanceof ConnectException) {
            errorMsg = "网络异常";
        } else if(t instanceof UnknownHostException
                || t instanceof SocketTimeoutException) {
            errorMsg = "连接超时，请检查网络";
        } else {
            errorMsg = "未知异常";
        }
        onFail(errorMsg);
    }

    /**
     * 接口请求成功回调
     * @param jo
     */
    public abstract void onSuccessful(Call<T> call,JSONObject jo);

    /**
     * 接口返回失败
     * @param result
     */
    protected void onFail(String result){
        ToastUtils.showToast(result);
    }
}
