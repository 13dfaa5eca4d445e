/*
 * Receives point-record and member-info fetch outcomes plus toLogin; member info arrives as a
 * String.
 */
package com.briravio.wmlib.Iview;

public interface IPointRecordView {
    void getPointRecordSuccess(String json);

    void getPointRecordFail();

    void getMemberInfoSuccess(String s);

    void getMemberInfoFail();

    void toLogin();
}
