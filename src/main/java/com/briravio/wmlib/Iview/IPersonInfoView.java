/*
 * Receives profile outcomes: head update, user info, logout, team and speciality lists, combined
 * team-station-speciality update, person-info update, plus toLogin. Successes pass Strings except
 * user info, which passes a MemberInfo, and person-info update, which passes a DataResponse.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.MemberInfo;

public interface IPersonInfoView {
    void updateHeadSuccess(String json);

    void updateHeadFail();

    void getUserInfoSuccess(MemberInfo memberInfo);

    void getUserInfoFail();

    void logoutSuccess(String s);

    void logoutFail();

    void getAllTeamSuccess(String s);

    void getAllTeamFail();

    void getSpecialitysSuccess(String s);

    void getSpecialitysFail();

    void updateTeamStationSpecialitySuccess(String json);

    void updateTeamStationSpecialityFail();

    void toLogin();

    void updatePersonInfoSuccess(DataResponse dataResponse);

    void updatePersonInfoFail();
}
