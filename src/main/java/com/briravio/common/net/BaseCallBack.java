/*
 * Retrofit callback base that turns each reply into either onSuccessful with the parsed JSONObject
 * or onFail with a message to show. A 200 reply counts as success only when its status field is ok
 * or 1; any other status, a non-200 code or a transport exception ends in onFail. onFail shows a
 * toast and, for one login-related message, also clears the stored user_info.
 */
package com.briravio.common.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.utils.SpUtils;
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
public abstract class BaseCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(200 == response.code()) {
            // The body must be a fastjson JSONObject. A null body throws here.
            JSONObject jObj = (JSONObject) response.body();
            // getString turns a numeric 1 into the text 1, so both a string and a number status
            // pass.
            if("ok".equals(jObj.getString("status")) || "1".equals(jObj.getString("status"))) {
                onSuccessful(call,jObj);
            } else {
                // The reply's content field supplies the message; when it is missing or empty a
                // fixed default message is used instead.
                String errorMsg = jObj.getString("content");
                if(TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "接口调用出错";
                }
                LogUtils.e( errorMsg);
                onFail(TextUtils.isEmpty(errorMsg)?"接口调用出错":errorMsg);
            }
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
        // Checks run in this order and the first match sets the message; an exception of none of
        // these types gets the generic message.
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
        // Only a message containing this exact text clears user_info; the toast is shown in every
        // case.
        if(result.contains("未登录会员不能执行此操作")){
            SpUtils.remove("user_info");
        }
        ToastUtils.showToast(result);
    }
}
