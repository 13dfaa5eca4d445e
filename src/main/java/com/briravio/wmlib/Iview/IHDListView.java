/*
 * Receives a list fetch outcome: success passes a String, failure passes nothing.
 */
package com.briravio.wmlib.Iview;

public interface IHDListView {
    void getHDListSuccess(String s);

    void getHDListFail();
}
