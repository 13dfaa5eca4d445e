/*
 * Declares the same order-feedback pair as IGetOrderFeedbackView, so one class can implement both.
 */
package com.briravio.wmlib.Iview;

public interface IOrderRightView {
    void getOrderFeedbackSuccess(String s);

    void getOrderFeedbackFail();
}
