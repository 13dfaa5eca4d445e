/*
 * Receives a news-list fetch outcome: success passes a json String, failure nothing.
 */
package com.briravio.wmlib.Iview;

public interface IFCNewsListView {
    void getNewsListSuccess(String json);

    void getNewsListFail();
}
