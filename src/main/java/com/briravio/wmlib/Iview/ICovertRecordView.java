/*
 * Receives a record-list fetch outcome, plus toLogin as a separate outcome carrying no data.
 */
package com.briravio.wmlib.Iview;

public interface ICovertRecordView {
    void getCovertListSuccess(String json);

    void getCovertListFail();

    void toLogin();
}
