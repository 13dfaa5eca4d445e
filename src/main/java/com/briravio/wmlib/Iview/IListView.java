/*
 * Success passes a String, failure nothing; ITeamListView, ITimeDetailListView and IZMListView
 * declare this pair.
 */
package com.briravio.wmlib.Iview;

public interface IListView {
    void getListSuccess(String s);

    void getListFail();

}
