/*
 * Receives a news-list fetch outcome, where success passes only a String named totalCount.
 */
package com.briravio.wmlib.Iview;

public interface IBaseNewsListView {
    void getNewsListSuccess(String totalCount);

    void getNewsListFail();
}
