/*
 * Receives a phone-registration check; IRegisterView declares this same pair with a DataResponse.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.DataResponse;

public interface IValidateView {
    void isPhoneRegisteredSuccess(DataResponse dataResponse);

    void isPhoneRegisteredFail();
}
