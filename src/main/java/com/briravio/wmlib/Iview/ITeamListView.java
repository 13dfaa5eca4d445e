/*
 * Declares the same getListSuccess and getListFail signatures as IListView.
 */
package com.briravio.wmlib.Iview;

public interface ITeamListView {
    void getListSuccess(String json);

    void getListFail();
}
