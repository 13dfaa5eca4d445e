/*
 * Supports registration and login for an IRegisterView. Login is a two-step chain: login posts the
 * user name and an encoded password, takes the member id from the reply and calls getMemberInfo.
 * getMemberInfo builds a full MemberInfo and only then calls loginSuccess, while a failure at
 * either step ends in loginFail. The remaining methods register an account, check a phone number
 * and load the station, team and speciality lists.
 */
package com.briravio.wmlib.presenter;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IRegisterView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.api.StringCallBack;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.MemberInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    public RegisterPresenter(IRegisterView baseView) {
        super(baseView);
    }


    public void register(JSONObject jsonObject) {
        addSubscription(mApiService.register(jsonObject), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                // The reply is parsed into DataResponse here, so the view receives a typed result
                // and reads the outcome from it.
                DataResponse response = JSON.parseObject(t, DataResponse.class);
                mView.registerSuccess(response);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.registerFail();
            }
        });
    }


    public void login(String userName, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("status","1");
        map.put("username",userName);
        // The password is prefixed with the current time in milliseconds and a dash, then
        // Base64-encoded without line breaks. For example, time 1000 and password abc give the
        // source string 1000-abc, so the encoded value changes on every call.
        String source = System.currentTimeMillis() + "-" + pwd;
        // getBytes with no argument uses the platform default charset.
        String base64Str = Base64.encodeToString(source.getBytes(), Base64.NO_WRAP);
        map.put("password", base64Str);
        addSubscription(mApiService.login(map), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String t) {
                JSONObject jsonObject = JSONObject.parseObject(t);
                // Only the member id is taken from this reply; the view hears nothing until the
                // follow-up member query returns.
                MemberInfo memberInfo = JSON.parseObject(jsonObject.getString("data"), MemberInfo.class);
                getMemberInfo(memberInfo.getMemberId());
            }


            @Override
            protected void onFailure(int code, String msg) {
                mView.loginFail();
            }

        });
    }

    /**
     * Public, so it can also be called directly with a known id; its result still arrives through
     * loginSuccess and loginFail.
     */
    public void getMemberInfo(String memberId) {
        addSubscription(mApiService.getMemberInfo(memberId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                // data holds member, credit and memberVolunteerExt, and member and the extension
                // are nested JSON text that is parsed again before the extension fields are copied
                // onto MemberInfo.
                JSONObject jsonObject = JSONObject.parseObject(t).getJSONObject("data");
                MemberInfo memberInfo = JSON.parseObject(jsonObject.getString("member"), MemberInfo.class);
                int credit = jsonObject.getIntValue("credit");
                JSONObject jsonObject2 = JSON.parseObject(jsonObject.getString("memberVolunteerExt"));
                // A missing extension is replaced by an empty object, so the field reads below
                // return null instead of failing; a missing credit becomes 0 through getIntValue.
                if (jsonObject2 == null) {
                    jsonObject2 = new JSONObject();
                }
                memberInfo.setMachineCode(jsonObject2.getString("machineCode"));
                memberInfo.setSpecialityuser(jsonObject2.getString("specialityuser"));
                memberInfo.setDeptName(jsonObject2.getString("deptName"));
                memberInfo.setVillages(jsonObject2.getString("villages"));
                memberInfo.setConversion(jsonObject2.getString("conversion"));
                memberInfo.setCredit(credit);
                List<MemberInfo.TeamListBean> teamList = JSON.parseArray(jsonObject2.getString("teamList"), MemberInfo.TeamListBean.class);
                memberInfo.setTeamList(teamList);
                mView.loginSuccess(memberInfo);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.loginFail();
            }
        });
    }


    /**
     * 获取所有站点
     */
    public void getAllStation() {
        // Stations, teams and specialities come back as raw strings for the view to parse.
        addSubscription(mApiService.getAllStation(), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getAllStationSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getAllStationFail();
            }

        });
    }




    public void isPhoneRegistered(Map<String, Object> map) {
        addSubscription(mApiService.judgePhoneRegister(map), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                // The reply is parsed into DataResponse and passed on unchecked; the view decides
                // from its contents whether the number is taken.
                DataResponse response = JSON.parseObject(t, DataResponse.class);
                mView.isPhoneRegisteredSuccess(response);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.isPhoneRegisteredFail();
            }
        });
    }



    /**
     * 获取所有的队伍
     */
    public void getAllTeam() {
        addSubscription(mApiService.getAllTeam(), new BaseCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.getAllTeamSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getAllTeamFail();
            }
        });
    }

    public void getSpecialityList() {
        addSubscription(mApiService.getAllSpeciality(), new StringCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.getSpecialitySuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getSpecialityFail();
            }
        });
    }
}
