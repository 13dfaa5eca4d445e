/*
 * Declares the same getListSuccess and getListFail signatures as IListView.
 */
package com.briravio.wmlib.Iview;

public interface IZMListView {
    void getListSuccess(String s);

    void getListFail();

}
