/*
 * Backs the member profile screen. It checks and performs the daily sign-in, loads the current
 * member's profile with credit and extension fields, and fetches order counts. Every request
 * reports to the view. Sign check, sign and order count also send the view to login when the
 * callback asks for a new login. getUserinfo quietly does nothing when no member is logged in.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IMineView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.PartyUserUtil;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<IMineView> {
    public MinePresenter(IMineView view) {
        super(view);
    }

    public void checkSignStatus(){

        // The route is chosen by the "c" and "f" values sent to the generic baseQuest endpoint.
        Map<String,String> params = new HashMap<>();
        params.put("c","usercp");
        params.put("f","sign_check");
        // user_id is added only when a user object exists, so with no user the check is sent
        // without it.
        if(PartyUserUtil.getUser() != null){
            params.put("user_id",PartyUserUtil.getUser().getUser_id());
        }
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.checkSignSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.checkSignFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    /**
     * Same request shape as the home screen sign-in. The fixed type "11" is sent as a string.
     */
    public void sign(String memberId){
        JSONObject params = new JSONObject();
        params.put("memberId",memberId);
        params.put("type","11");
        addSubscription(mApiService.sign(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                // The response body is ignored. The view is only told that the sign-in worked.
                mView.signSuccess();
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.signFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }


    public void getUserinfo(){
        // With no member, nothing is sent and the view gets no callback at all, neither success
        // nor failure.
        if(PartyUserUtil.getMember() == null){
            return;
        }
        addSubscription(mApiService.getMemberInfo(PartyUserUtil.getMember().getMemberId()), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                MemberInfo memberInfo = JSON.parseObject(data.getString("member"), MemberInfo.class);

                // credit is read from the top level of data, not from member. The JSON library's
                // getIntValue gives 0 when it is missing.
                int credit = data.getIntValue("credit");
                JSONObject memberVolunteerExtobj = JSON.parseObject(data.getString("memberVolunteerExt"));
                // An empty object is used instead of null, so the setters below always run and set
                // the extension fields to null when the server sent no extension.
                if (memberVolunteerExtobj == null) {
                    memberVolunteerExtobj = new JSONObject();
                }

                memberInfo.setMachineCode(memberVolunteerExtobj.getString("machineCode")); //设备号
                memberInfo.setSpecialityuser(memberVolunteerExtobj.getString("specialityuser"));//特长
                memberInfo.setDeptName(memberVolunteerExtobj.getString("deptName"));//所属机构
                memberInfo.setVillages(memberVolunteerExtobj.getString("villages"));//所属镇村
                memberInfo.setConversion(memberVolunteerExtobj.getString("conversion"));//可调时间
                // Unlike the login path, this sets credit on the member before it goes to the
                // view.
                memberInfo.setCredit(credit);
                memberInfo.setTeamList(JSON.parseArray(memberVolunteerExtobj.getString("teamList"),MemberInfo.TeamListBean.class));
                mView.getUserInfoSuccess(memberInfo);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getUserInfoFail();
            }
        });

    }

    /**
     * memberId is passed in by the caller instead of being read from the logged-in member. typeId
     * is fixed at "1".
     */
    public void getOrderNum(String memberId){
        Map<String,Object> params = new HashMap<>();
        params.put("memberId",memberId);
        params.put("typeId","1");
        addSubscription(mApiService.getOrderNum(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                mView.getOrderNumSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getOrderNumFail();
            }

            // After the base re-login handling, the view is sent to the login screen, the same as
            // the other member requests.
            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });

    }





}
