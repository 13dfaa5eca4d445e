/*
 * Receives login and machine-code update outcomes; login success passes a MemberInfo, the update a
 * String.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.MemberInfo;

public interface ILoginView {
    void loginSuccess(MemberInfo memberInfo);

    void loginFail();

    void updateMachineCodeSuccess(String s);

    void updateMachineCodeFail();
}
