/*
 * Receives user-info, order-count, sign and sign-check outcomes plus toLogin; only user-info
 * success passes a MemberInfo, sign success passes nothing, and the sign check passes a String.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.MemberInfo;

public interface IMineView {
    void getUserInfoSuccess(MemberInfo memberInfo);

    void getUserInfoFail();

    void getOrderNumSuccess(String  json);

    void getOrderNumFail();

    void signSuccess();

    void signFail();

    void checkSignSuccess(String isSign);

    void checkSignFail();

    void toLogin();
}
