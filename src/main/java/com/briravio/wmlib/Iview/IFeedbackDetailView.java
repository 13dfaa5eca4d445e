/*
 * Receives feedback-detail and warnOrder outcomes; successes pass Strings, failures pass nothing.
 */
package com.briravio.wmlib.Iview;

public interface IFeedbackDetailView {
    void getFeedbackDetail(String s);

    void getFeedbackDetailFail();

    void warnOrderSuccess(String s);

    void warnOrderFail();
}
