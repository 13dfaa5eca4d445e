/*
 * Receives a password-update outcome, a DataResponse on success, plus toLogin carrying no data.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.DataResponse;

public interface IUpdatePwdView {


    void toLogin();

    void updatePwdSuccess(DataResponse dataResponse);

    void updatePwdFail();
}
