/*
 * Receives order-list fetch and covert outcomes; successes pass Strings, failures pass nothing.
 */
package com.briravio.wmlib.Iview;

public interface IOrderListView {
    void getOrderListSuccess(String s);


    void getOrderListFail();

    void covertSuccess(String json);

    void covertFail();
}
