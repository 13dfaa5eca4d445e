/*
 * Backs a personal-profile IPersonInfoView: it uploads an avatar, saves edited fields, loads the
 * full member record, logs out, fetches the team and speciality lists, and saves the chosen team,
 * station and speciality. Every method builds one request, hands it with a callback to
 * addSubscription, and reports back through a pair of success and failure methods on the view.
 * updatePersonInfo and getUserinfo read the current member id from PartyUserUtil, so they expect a
 * member to be stored. getUserinfo also merges the volunteer extension data into the MemberInfo it
 * delivers.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.FileUtils;
import com.briravio.wmlib.Iview.IPersonInfoView;
import com.briravio.wmlib.api.BaseCallBack;
import com.briravio.wmlib.api.StringCallBack;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.PartyUserUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoView> {

    public PersonInfoPresenter(IPersonInfoView baseView) {
        super(baseView);
    }

    public void updateHeadImg(File file){
        Map<String, String> map = new HashMap<>();
        // The fixed num value and the file extension go as form fields beside the file part; the
        // clock-in and sign-in presenters send the same upload request.
        map.put("num", "3");
        map.put("ext", FileUtils.getFormatName(file.getName()));
        RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // The file is sent as a multipart part named file that keeps its original file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        addSubscription(mApiService.uploadHeadImg(map,part), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.updateHeadSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.updateHeadFail();
            }
        });
    }

    public void updatePersonInfo(JSONObject params) {
        // The caller's JSONObject is changed in place: memberId is added, or overwritten, with the
        // signed-in member's id before the request is sent.
        params.put("memberId", PartyUserUtil.getMember().getMemberId());
        addSubscription(mApiService.updateMemberInfo(params), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String t) {
                DataResponse response = JSON.parseObject(t, DataResponse.class);
                mView.updatePersonInfoSuccess(response);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.updatePersonInfoFail();
            }
        });
    }

    public void getUserinfo() {
        addSubscription(mApiService.getMemberInfo(PartyUserUtil.getMember().getMemberId()), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String t) {
                // The member record, credit and volunteer extension sit under data. member and
                // memberVolunteerExt are read as JSON text and parsed a second time.
                JSONObject jsonObject = JSONObject.parseObject(t).getJSONObject("data");
                MemberInfo memberInfo = JSON.parseObject(jsonObject.getString("member"), MemberInfo.class);
                // getIntValue yields 0 when credit is absent.
                int credit = jsonObject.getIntValue("credit");
                JSONObject jsonObject2 = JSON.parseObject(jsonObject.getString("memberVolunteerExt"));
                // When memberVolunteerExt is missing, an empty object stands in so the getString
                // calls below return null instead of failing, and the extra MemberInfo fields are
                // set to null.
                if (jsonObject2 == null) {
                    jsonObject2 = new JSONObject();
                }
                memberInfo.setMachineCode(jsonObject2.getString("machineCode"));
                memberInfo.setSpecialityuser(jsonObject2.getString("specialityuser"));
                memberInfo.setDeptName(jsonObject2.getString("deptName"));
                memberInfo.setVillages(jsonObject2.getString("villages"));
                memberInfo.setConversion(jsonObject2.getString("conversion"));
                memberInfo.setCredit(credit);
                // Team entries come from the extension object's teamList field, not from the
                // member record.
                List<MemberInfo.TeamListBean> teamList = JSON.parseArray(jsonObject2.getString("teamList"), MemberInfo.TeamListBean.class);
                memberInfo.setTeamList(teamList);
                mView.getUserInfoSuccess(memberInfo);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getUserInfoFail();
            }

            @Override
            protected void onReLogin() {
                // For a re-login signal the base handling runs before the view is sent to the
                // login screen.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void logout() {
        Map<String, String> map = new HashMap<>();
        map.put("c", "logout");
        // user_id is added only when a user is stored, so without one the request carries c=logout
        // alone.
        if (PartyUserUtil.getUser() != null)
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.logoutSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.logoutFail();
            }
        });
    }

    /**
     * 获取所有的队伍
     */
    public void getAllTeam() {
        // Team and speciality lists are passed on as raw strings for the view to parse.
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
                mView.getSpecialitysSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getSpecialitysFail();
            }
        });
    }

    public void updateTeamStationSpecility(Map<String, String> map) {
        // The caller builds the full baseQuest map, including whatever selects the update action;
        // this method adds nothing to it.
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.updateTeamStationSpecialitySuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.updateTeamStationSpecialityFail();
            }
        });
    }
}
