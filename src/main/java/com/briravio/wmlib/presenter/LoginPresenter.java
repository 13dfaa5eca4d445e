/*
 * Logs in with a two-step sequence. The first request checks the credentials and returns the
 * member id. The second request fetches the full member profile, and the view only gets
 * loginSuccess after it finishes. A failure in either step gives the same loginFail, so the view
 * cannot tell which step failed. updateMachineCode is a separate request with its own view
 * callbacks.
 */
package com.briravio.wmlib.presenter;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.ILoginView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.MemberInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginView> {
    public LoginPresenter(ILoginView view) {
        super(view);
    }

    public void login(String username, String password) {

        // Raw Map type, so the values are not type-checked. status is always sent as "1".
        Map params = new HashMap<>();
        params.put("status", "1");
        params.put("username", username);

        // The password is prefixed with the current time in milliseconds and a hyphen, then Base64
        // encoded on one line. For example, time 1000 and password "abc" give "1000-abc", which
        // encodes to "MTAwMC1hYmM=".
        String encode = Base64.encodeToString((System.currentTimeMillis() + "-" + password).getBytes(), Base64.NO_WRAP);
        params.put("password",encode);
        addSubscription(mApiService.login(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                // Only memberId is used from the login response. The full profile comes from
                // getMemberInfo, which is what finally calls loginSuccess.
                JSONObject jsonObject = JSONObject.parseObject(result);
                MemberInfo memberInfo = JSON.parseObject(jsonObject.getString("data"), MemberInfo.class);
                getMemberInfo(memberInfo.getMemberId());
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.loginFail();
            }
        });
    }

    public void getMemberInfo(String memberId){
        addSubscription(mApiService.getMemberInfo(memberId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                // The member object comes from data.member, and extra fields are merged in from
                // data.memberVolunteerExt when present.
                MemberInfo memberInfo = JSON.parseObject(data.getString("member"), MemberInfo.class);
                JSONObject memberVolunteerExtobj = JSON.parseObject(data.getString("memberVolunteerExt"));
                // If memberVolunteerExt is missing, the extra fields are not set, but login still
                // succeeds with the base member data.
                if(memberVolunteerExtobj != null){
                    memberInfo.setMachineCode(memberVolunteerExtobj.getString("machineCode")); //设备号
                    memberInfo.setSpecialityuser(memberVolunteerExtobj.getString("specialityuser"));//特长
                    memberInfo.setDeptName(memberVolunteerExtobj.getString("deptName"));//所属机构
                    memberInfo.setVillages(memberVolunteerExtobj.getString("villages"));//所属镇村
                    memberInfo.setConversion(memberVolunteerExtobj.getString("conversion"));//可调时间
                    // teamList is stored as a JSON string inside the extension object, so it is
                    // parsed again into a list of TeamListBean.
                    memberInfo.setTeamList(JSON.parseArray(memberVolunteerExtobj.getString("teamList"),MemberInfo.TeamListBean.class));
                }
                mView.loginSuccess(memberInfo);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.loginFail();
            }
        });
    }


    /**
     * The caller builds the whole parameter map. The raw response goes to the view unchanged.
     */
    public void updateMachineCode(Map<String, Object> params) {
        addSubscription(mApiService.updateMachineCode(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.updateMachineCodeSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.updateMachineCodeFail();
            }
        });
    }
}
