/*
 * Fetches one member's profile by id with an asynchronous GET, parses the member object inside the
 * answer's data into a VIPInfo, stores it under user_info and then posts true on the
 * show_user_info channel so that screens listening there can redraw.
 */
package com.briravio.xzApp.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.xzApp.bean.VIPInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 拉取会员资料，存为"user_info"并通知"show_user_info"
 */
public class GetUserInfoUtil {

    /**
     * The params map stays empty, so the member id appended to the path is the only input sent.
     */
    public static void getUserInfo(String memberId) {
        Map<String, Object> params = new HashMap<>();
        RetrofitApi.getService(NewMediaApi.class)
                .baseQuest("http://203.0.113.10:10010/api/usercenter/member/app/info/" + memberId, params)
                .enqueue(new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                        // data.member is read as a JSON string and parsed; when the answer has no
                        // data object, getJSONObject returns null and this line throws instead of
                        // storing anything.
                        VIPInfo vipInfo = JSON.parseObject(object.getJSONObject("data").getString("member"), VIPInfo.class);
                        SpUtils.put("user_info", vipInfo);
                        // The signal is sent only after the store, so a listener that reads
                        // user_info on it sees the new member.
                        LiveDataBus.get().with("show_user_info").postValue(true);
                    }
                });
    }
}
