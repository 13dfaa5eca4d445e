/*
 * Declares every IOrderView method with identical signatures, plus left-count and service-type
 * pairs; commit success carries no data.
 */
package com.briravio.wmlib.Iview;

public interface IOrderLeftView {
    void getLeftNumSuccess(String s);

    void getLeftNumFail();

    void getConditionSuccess(String s);

    void getConditionFail();

    void getServiceTypeSuccess(String s);

    void getServiceTypeFail();

    void toLogin();

    void commitSuccess();

    void commitFail();
}
