/*
 * Holds one process-wide Retrofit instance, built with the fastjson converter and the client from
 * getOkHttpClient, and hands out service proxies from it. getInstance creates that instance under
 * a lock on first use, reading the base URL current at that moment. Later base URL changes update
 * the static field but do not rebuild the existing Retrofit. Static helpers also build multipart
 * bodies and parts from files, and a second OkHttp client with shorter timeouts.
 */
package com.briravio.common.net;

import com.apkfuns.logutils.LogUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.briravio.common.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class RetrofitApi {
    private Retrofit retrofit;
    /**
     * Single shared instance, created lazily in getInstance and never replaced afterwards.
     */
    private static RetrofitApi sMobileApi = null;
    private static String sBaseUrl = "https://www.baidu.com";
    private static final Object OBJECT = new Object();

    public RetrofitApi() {

        // retrofit is always null in a fresh object, so each constructor call builds a new
        // Retrofit with the current sBaseUrl and a new OkHttp client.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .addConverterFactory(FastJsonConverterFactory.create()) //fastjson转换器
                    .client(getOkHttpClient())
                    .build();
        }

    }

    /**
     * 更改BaseUrl
     *
     * @param newBaseUrl
     */
    public static void setBaseUrl(String newBaseUrl) {
        // Takes effect only if called before the first getInstance or getService call, since the
        // instance is built once.
        sBaseUrl = newBaseUrl;
    }

    /**
     * 获取对应的Service
     *
     * @param service Service 的 class
     */
    public static <T> T getService(Class<T> service) {
        // Passing null keeps the current base URL; create returns a new proxy for the interface on
        // each call.
        return getInstance(null).retrofit.create(service);
    }

    /**
     * 获取当前的 Api 实例
     */
    public static RetrofitApi getInstance(String baseUrl) {
        synchronized (OBJECT) {
            // A differing non-null URL replaces sBaseUrl even when the instance already exists, in
            // which case its Retrofit keeps the URL it was built with.
            if (baseUrl != null && !sBaseUrl.equals(baseUrl)) {
                sBaseUrl = baseUrl;
            }
            if (sMobileApi == null) {
                sMobileApi = new RetrofitApi();
            }
            return sMobileApi;
        }
    }


    /**
     * Every file becomes a part named file with type image/png, whatever its real format; setType
     * FORM makes the body multipart/form-data.
     */
    public static MultipartBody filesToMultipartBody(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            parts.add(part);
        }
        return parts;
    }
    /**
     * Array form of the same parts; an empty file list gives an empty array.
     */
    public static MultipartBody.Part[] filesToMultipartBodyPartArr(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            parts.add(part);
        }
        return parts.toArray(new MultipartBody.Part[parts.size()]);
    }

    public static MultipartBody fileToMultipartBody(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        builder.addFormDataPart("file",file.getName(), fileBody);
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * Unlike the other helpers, the form field name comes from key and the part type is
     * multipart/form-data.
     */
    public static MultipartBody.Part fileToMultipartBodyPart(String key,File file) {
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        return MultipartBody.Part.createFormData(key, file.getName(), photoRequestBody);
    }

    public static OkHttpClient getOkHttpClient(){
        new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(BaseApplication.getInstance()));
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(20L, TimeUnit.SECONDS)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS);
        // The setting xz.server (e.g. http://127.0.0.1:8080) sends every request to that server
        // instead, keeping path and query; the host asked for goes along in X-Original-Host.
        String server = System.getProperty("xz.server");
        if (server != null) {
            HttpUrl target = HttpUrl.get(server);
            // The port comes from the target as well, so a target without an explicit port uses
            // its scheme's default port.
            builder.addInterceptor(chain -> {
                HttpUrl url = chain.request().url();
                return chain.proceed(chain.request().newBuilder()
                        .url(url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                        .header("X-Original-Host", url.host()).build());
            });
        }
        return builder.build();
    }

    /**
     * 获取okhttp client
     */
    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            OkHttpClient client = new OkHttpClient();
            // Derives from a fresh default client, with ten-second timeouts and retry on
            // connection failure.
            client = client.newBuilder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .build();

            return client;
        }catch (Exception e) {
            LogUtils.e("设置签名证书管理器",e);
            throw new RuntimeException(e);
        }
    }


    /**
     * Copies query parameters into a map: a repeated name keeps only its last value, and a
     * parameter with no value is stored as the text "null" by String.valueOf.
     */
    private static Map<String, String> getParameters(Request request) {
        Map<String, String> paramsMap = new HashMap<>();
        HttpUrl httpUrl = request.url();
        int size = httpUrl.querySize();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                paramsMap.put(httpUrl.queryParameterName(i), String.valueOf(httpUrl.queryParameterValue(i)));
            }
        }
        return paramsMap;
    }

    /**
     * Turns the map into a form-encoded body; a null map gives an empty form.
     */
    private static RequestBody buildRequestBody(Map<String, String> paramsMap) {
        FormBody.Builder requestBody = new FormBody.Builder();

        if (paramsMap != null) {
            for (Map.Entry<String, String> stringObjectEntry : paramsMap.entrySet()) {

                requestBody.add(stringObjectEntry.getKey(), stringObjectEntry.getValue());

            }
        }
        return requestBody.build();
    }

}
