/*
 * Implementers receive list-fetch and delete outcomes; each success passes a String, each failure
 * nothing.
 */
package com.briravio.wmlib.Iview;

public interface IAddressListView {
    void getListSuccess(String s);

    void getListFail();

    void deleteSuccess(String s);

    void deleteFail();
}
