/*
 * Callback contract for a password-reset outcome: resetPwdSuccess receives a DataResponse and
 * resetPwdFail carries no data.
 */
package com.briravio.wmlib.bean;

public interface IResetPwdView {
    void resetPwdSuccess(DataResponse dataResponse);

    void resetPwdFail();
}
