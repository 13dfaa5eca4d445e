/*
 * Retrofit callback base that judges a 200 reply by its numeric code field: 10000 goes to
 * onSuccessful, and any other code goes to onFail with the reply's message field. Code 10006 first
 * clears the stored user_info and signals the rest of the app through LiveDataBus and EventBus
 * before onFail runs. Non-200 codes and transport exceptions also end in onFail.
 */
package com.briravio.common.net;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.LoginMsgEvent;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 返回回调统一处理：按code判断结果
 */
public abstract class RmBaseCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Every exception, including one thrown from onSuccessful or onFail, is passed on to
        // onFailure so that a failure is still reported.
        try {
            if(200 == response.code()) {
                JSONObject jObj = (JSONObject) response.body();
                // getIntValue yields 0 for a missing code, so such a reply goes to onFail.
                if(jObj.getIntValue("code") == 10000) {
                    onSuccessful(call,jObj);
                } else {
                    if(jObj.getIntValue("code") == 10006){
                        SpUtils.remove("user_info");
                        LiveDataBus.get()
                                .with("show_user_info")
                                .setValue(true);
                        EventBus.getDefault().post(new LoginMsgEvent(-1));
                    }
                    onFail(jObj.getString("message"));
                }
            } else {
                LogUtils.d(response);
                int ResponeCode = response.code();
                String errorMsg = response.message();
                LogUtils.e("RESPONSE code is "+ResponeCode+": "+errorMsg);
                onFail(errorMsg);
            }
        } catch (Exception e) {
            // For example, a null body throws NullPointerException at getIntValue, which falls to
            // onFailure's last branch and shows the generic message, while a JSONException gets
            // the parse message.
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        call.isExecuted();
        LogUtils.e(t);
        String errorMsg;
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
        // Besides code 10006, a message containing this text also clears user_info; the toast is
        // shown in every case.
        if(result.contains("未登录会员不能执行此操作")){
            SpUtils.remove("user_info");
        }
        ToastUtils.showToast(result);
    }
}
