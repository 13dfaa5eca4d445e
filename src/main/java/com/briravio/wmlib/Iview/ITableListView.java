/*
 * Receives a table-list fetch outcome: success passes a json String, failure nothing.
 */
package com.briravio.wmlib.Iview;

public interface ITableListView {
    void getTableListSuccess(String json);

    void getTableListFail();
}
