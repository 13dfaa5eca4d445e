/*
 * Receives condition-fetch and commit outcomes plus toLogin; IOrderLeftView declares all five
 * identically.
 */
package com.briravio.wmlib.Iview;

public interface IOrderView {

    void getConditionSuccess(String s);

    void getConditionFail();

    void toLogin();

    void commitSuccess();

    void commitFail();
}
