/*
 * Base RxJava 1 Subscriber for calls whose JSON body carries a numeric code. onNext passes the raw
 * body to onSuccess when code is 10000; otherwise it toasts the server message and calls
 * onFailure. Any stream error toasts a network message. Subclasses implement only onSuccess and
 * onFailure, which receive the full response text or a code constant that tells network failures
 * from response failures.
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
 * 返回code为10000时视为成功
 */
public abstract class BaseCallBack extends Subscriber {
    /**
     * onFailure receives this value from onError, and response_error_code from onNext.
     */
    public static final int net_error_code = 0;
    public static final int data_error_code = 1;
    public static final int response_error_code = 2;

    /** 成功后的回调方法
     */
    protected abstract void onSuccess(String result);

    /** 失败后的回调方法
     */
    protected abstract void onFailure(int code, String msg);
    /**
     * No-op hook that subclasses may override.
     */
    protected void onReLogin() {

    }

    /**
     * 成功返回data, 判断请求失败提示code非10000错误信息
     */
    @Override
    public void onNext(Object result) {
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // optInt gives 0 for a missing or non-numeric code, so such bodies take the
                // failure branch; optString then yields "" if message is absent.
                int code = jsonObject.optInt("code");
                if (code == 10000) {
                    // Passes the whole body, not an extracted data field, so the subclass parses
                    // what it needs.
                    onSuccess(result.toString());
                } else {
                    ToastUtils.showToast(jsonObject.optString("message"));
                    onFailure(response_error_code, jsonObject.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast("数据解析异常");
                onFailure(response_error_code, "数据解析异常");
            }
        }
    }

    /**
     * 服务器异常
     */
    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof ConnectException
                || throwable instanceof TimeoutException
                || throwable instanceof NetworkErrorException
                || throwable instanceof UnknownHostException) {
        }
        // Runs for every error, whatever its type, so the caller always sees code 0.
        ToastUtils.showToast("网络异常");
        onFailure(net_error_code, "网络异常");
    }

    /**
     * Nothing happens on completion, so any UI state has to be settled in onSuccess or onFailure.
     */
    @Override
    public void onCompleted() {

    }

}
