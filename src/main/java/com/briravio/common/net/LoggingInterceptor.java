/*
 * OkHttp interceptor that logs each request and its response under the netlog tag and returns the
 * response untouched. With isDebug on, which is its only value here, request and response bodies
 * are copied out and logged, each cut to at most MAX_SIZE bytes. Bodies are read from clones of
 * the buffers, so the request still sends its bytes and the caller can still read the full
 * response body afterwards.
 */
package com.briravio.common.net;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * @Description: LoggingInterceptor拦截器获取返回数据
 */
public class LoggingInterceptor implements Interceptor {
    private boolean isDebug = true;
    private final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Cap of 1024 * 1024 = 1,048,576 bytes on how much of each body goes into the log.
     */
    private final int MAX_SIZE = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        String bodyString = null;
        if (requestBody != null&&isDebug) {
            Buffer buffer = new Buffer();
            // writeTo copies the request body into a separate buffer for logging; the body is
            // written again when the request is sent.
            requestBody.writeTo(buffer);

            try {
                if (buffer.size() > MAX_SIZE) {
                    bodyString = buffer.clone().readUtf8(MAX_SIZE);
                } else {
                    bodyString = buffer.clone().readUtf8();
                }
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        if (isDebug) {
            Log.i("netlog", String.format("发送请求\nmethod：%s\nurl：%s%s%s", request.method(), request.url(),
                    null != request.headers() ? request.headers() : "", bodyString));
        } else {
            Log.i("netlog", String.format("发送请求\nmethod：%s\nurl：%s", request.method(), request.url()));
        }

        long startNs = System.nanoTime();
        Response response;
        response = chain.proceed(request);
        long endNs = System.nanoTime();
        // Elapsed time covers proceed only and is converted to milliseconds.
        long time = TimeUnit.NANOSECONDS.toMillis((endNs - startNs));
        ResponseBody responseBody = response.body();
        String responseBodyString = null;
        if (hasBody(response)&&isDebug) {
            BufferedSource source = responseBody.source();
            // request(Long.MAX_VALUE) pulls the whole response body into the source's buffer;
            // cloning that buffer lets the log read it while the bytes stay there for the caller.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // A body with no content type is not logged, leaving responseBodyString null.
            if (null != responseBody.contentType()) {
                try {
                    if (buffer.size() > MAX_SIZE) {
                        responseBodyString = buffer.clone().readUtf8(MAX_SIZE);
                    } else {
                        responseBodyString = buffer.clone().readUtf8();
                    }
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
        }
        if (isDebug) {
            Log.i("netlog", String.format("收到响应 %s%s %ss\n请求url：%s%s\n响应body：%s", response.code(), response.message(), time,
                    response.request().url(), bodyString, responseBodyString));
        } else {
            Log.i("netlog", String.format("收到响应 %s%s %ss\n请求url：%s", response.code(), response.message(), time,
                    response.request().url()));
        }
        return response;
    }

    /**
     * Returns true if the response must have a (possibly 0-length) body.
     */
    private boolean hasBody(Response response) {
        // HEAD replies and codes 100-199, 204 and 304 carry no body; for example 200 gives true,
        // while 101 and 204 give false.
        if (response.request().method().equals("HEAD")) return false;

        int responseCode = response.code();
        return (responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304;
    }

    private long stringToLong(String s) {
        // Returns -1 for null or text that is not a whole number; "42" gives 42.
        if (s == null) return -1;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
