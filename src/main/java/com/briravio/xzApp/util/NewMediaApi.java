/*
 * Declares the Retrofit endpoints the app calls, each returning a Call of a fastjson JSONObject
 * for the caller to enqueue. Apart from the first, every method takes its full target URL through
 * @Url, so the server address is always chosen by the caller, as GetUserInfoUtil does with
 * RetrofitApi.getService and the GET overload of baseQuest.
 */
package com.briravio.xzApp.util;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's server calls: the portal's index.php queries, and the member, media and contribution
 * services at full URLs.
 */
public interface NewMediaApi {

    /**
     * A portal query; the parameters pick the content (e.g. id=kaijiguanggao, f=version).
     */
    @GET("http://app.portal.example/index.php")
    Call<JSONObject> baseQuest(@QueryMap Map<String, Object> params);

    /**
     * Caller-given URL with the map added as query parameters; an empty map adds none.
     */
    @GET
    Call<JSONObject> baseQuest(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Same name as the GET overloads; Java picks this POST form by the JSONObject second argument,
     * which is sent as the request body.
     */
    @POST
    Call<JSONObject> baseQuest(@Url String url, @Body JSONObject body);

    @FormUrlEncoded
    @POST
    Call<JSONObject> baseQuestPost(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    Call<JSONObject> register(@Url String url, @Body JSONObject body);

    /**
     * Combines query parameters on the URL with a JSON body in one POST.
     */
    @POST
    Call<JSONObject> bindPhone(@Url String url, @QueryMap Map<String, Object> params, @Body JSONObject body);

    @POST
    Call<JSONObject> updateVipInfo(@Url String url, @Body JSONObject body);

    /**
     * Multipart upload: the string map goes on the query, while the file travels as a single part.
     */
    @Multipart
    @POST
    Call<JSONObject> uploadImg(@Url String url, @QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    @POST
    Call<JSONObject> uploadSmallVedio(@Url String url, @Body JSONObject body);

    /**
     * city and key are added to the query under those exact names.
     */
    @GET
    Call<JSONObject> getWeatherInfo(@Url String url, @Query("city") String city, @Query("key") String key);
}
