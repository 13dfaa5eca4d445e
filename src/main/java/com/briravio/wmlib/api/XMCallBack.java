/*
 * Subscriber for endpoints whose JSON object carries a status string. A status of "ok" sends the
 * raw text to onSuccess, and any other status toasts the content field and calls onFailure.
 * Parsing uses fastjson. Any exception while reading the body, not just a syntax error, is
 * reported as a parse failure.
 */
package com.briravio.wmlib.api;

import android.accounts.NetworkErrorException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

/**
 *  返回status为ok时视为成功
 */
public abstract class XMCallBack extends Subscriber {
    public static final int net_error_code = 0;
    public static final int data_error_code = 1;
    public static final int response_error_code = 2;

    protected abstract void onSuccess(String result);

    protected abstract void onFailure(int code, String msg);

    protected void onReLogin() {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * 成功返回data, 请求失败时提示content错误信息
     */
    @Override
    public void onNext(Object result) {
        if (result != null) {
            try {
                JSONObject object = JSON.parseObject(result.toString());
                // Exact, case-sensitive match. A missing status makes getString return null, and
                // the exception that follows is caught below, so such a body counts as a parse
                // failure rather than a server failure.
                if (object.getString("status").equals("ok")) {
                    onSuccess(result.toString());
                } else {
                    // A missing or empty content field gives an empty toast and an empty message
                    // to onFailure.
                    ToastUtils.showToast(!StringUtils.isEmpty(object.getString("content")) ? object.getString("content") : "");
                    onFailure(response_error_code, !StringUtils.isEmpty(object.getString("content")) ? object.getString("content") : "");
                }
            } catch (Exception e) {
                // Catching Exception also covers a body that is valid JSON but not an object.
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
        // Every stream error ends here with code 0, whatever the exception type.
        ToastUtils.showToast("网络异常");
        onFailure(net_error_code, "网络异常");
    }

}
