/*
 * Receives login, team, speciality, station, registration and phone-check outcomes. Login success
 * passes a MemberInfo; registration and phone-check successes pass a DataResponse; the list
 * fetches pass Strings.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.MemberInfo;

public interface IRegisterView {
    void loginSuccess(MemberInfo memberInfo);

    void loginFail();

    void getAllTeamSuccess(String s);

    void getAllTeamFail();

    void getSpecialitySuccess(String s);

    void getSpecialityFail();

    void registerSuccess(DataResponse dataResponse);

    void registerFail();

    /**
     * Same signature pair as IValidateView, so one implementer satisfies both interfaces.
     */
    void isPhoneRegisteredSuccess(DataResponse dataResponse);

    void isPhoneRegisteredFail();

    void getAllStationSuccess(String s);

    void getAllStationFail();

}
