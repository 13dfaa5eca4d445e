/*
 * Receives a time-rank fetch outcome; the failure method is named getTimeRankListFail.
 */
package com.briravio.wmlib.Iview;

public interface ITimeRankListView {
    void getTimeRankSuccess(String json);

    void getTimeRankListFail();
}
