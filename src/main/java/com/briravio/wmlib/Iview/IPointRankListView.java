/*
 * Receives a point-rank fetch outcome; the failure method is named getPointRankListFail.
 */
package com.briravio.wmlib.Iview;

public interface IPointRankListView {
    void getPointRankSuccess(String json);

    void getPointRankListFail();
}
