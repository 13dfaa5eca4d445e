/*
 * Subscriber for endpoints that return a bare JSON array. onNext treats any body that fastjson
 * parses as an array as success and passes the raw text to onSuccess. Other bodies and stream
 * errors each toast a message and call onFailure with one of the code constants.
 */
package com.briravio.wmlib.api;

import android.accounts.NetworkErrorException;

import com.alibaba.fastjson.JSON;
import com.briravio.common.utils.ToastUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

public abstract class StringCallBack extends Subscriber {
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
     * 返回内容能解析为JSON数组时视为成功
     */
    @Override
    public void onNext(Object result) {
        if (result != null) {
            try {
                // "[1,2]" succeeds, while "{\"a\":1}" makes parseArray throw and lands in the
                // catch. The else branch runs only when parseArray returns null.
                if (JSON.parseArray(result.toString())!= null) {
                    onSuccess(result.toString());
                } else {
                    ToastUtils.showToast("请求失败");
                    onFailure(response_error_code, "请求失败");
                }
            } catch (Exception e) {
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
