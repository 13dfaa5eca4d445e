/*
 * OkHttp interceptor that reads the stored user_id from SpUtils on every request and, when it is
 * non-empty, sends it as a user_id header; otherwise the request passes through unchanged.
 */
package com.briravio.common.net;

import android.text.TextUtils;

import com.briravio.common.utils.SpUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: Interceptors拦截器设置统一的请求头
 */
public class AddCookiesInterceptor implements Interceptor {
    private final Charset UTF8 = Charset.forName("UTF-8");
    @Override public Response intercept(Chain chain) throws IOException {
        //封装header
        String user_id = SpUtils.getString("user_id");

        if(!TextUtils.isEmpty(user_id)){
            // header() replaces any user_id header already on the request rather than adding a
            // second one.
            Request compressedRequest = chain.request().newBuilder()
                    .header("user_id",user_id)
                    .build();
            return chain.proceed(compressedRequest);
        }
        return chain.proceed(chain.request());
    }
}
