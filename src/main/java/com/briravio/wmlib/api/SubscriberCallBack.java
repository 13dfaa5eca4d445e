/*
 * Works like BaseCallBack with a wider success test. A body counts as success when its numeric
 * code is 10000 or its boolean success field is true, so one subscriber serves endpoints that
 * report either way. A failure toasts and forwards the server's message, while parse errors and
 * stream errors toast fixed messages.
 */
package com.briravio.wmlib.api;

import android.accounts.NetworkErrorException;

import com.briravio.common.utils.ToastUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 返回code为10000或success为true时视为成功
 */
public abstract class SubscriberCallBack extends Subscriber {
    public static final int net_error_code = 0;
    public static final int data_error_code = 1;
    public static final int response_error_code = 2;

    protected abstract void onSuccess(String data);

    protected abstract void onFailure(int code, String msg);

    protected void onReLogin() {

    }

    /**
     * Nothing happens on completion; the outcome is delivered only through onSuccess or onFailure.
     */
    @Override
    public void onCompleted() {

    }

    /**
     * 成功返回data, 判断请求失败提示code非10000错误信息
     */
    @Override
    public void onNext(Object response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int code = jsonObject.optInt("code");
                // optBoolean gives false when code is not 10000 and success is missing, so that case
                // goes to the message branch.
                if(code == 10000 || jsonObject.optBoolean("success")){
                    onSuccess(response.toString());
                }else {
                    ToastUtils.showToast(jsonObject.optString("message"));
                    onFailure(response_error_code,jsonObject.optString("message"));
                }
            } catch (JSONException e) {
                // Reached when the body is not a JSON object, e.g. an array or plain text.
                e.printStackTrace();
                ToastUtils.showToast("数据解析异常");
                onFailure(response_error_code, "数据解析异常");
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof ConnectException
                || throwable instanceof TimeoutException
                || throwable instanceof NetworkErrorException
                || throwable instanceof UnknownHostException) {
        }
        ToastUtils.showToast("网络异常");
        // Every stream error ends here with code 0, whatever the exception type.
        onFailure(net_error_code, "网络异常");
    }
}
