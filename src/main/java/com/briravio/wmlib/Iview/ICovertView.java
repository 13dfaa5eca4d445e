/*
 * Receives order-query and covert outcomes, plus toLogin as a separate outcome with no data.
 */
package com.briravio.wmlib.Iview;

public interface ICovertView {
    void questOrderSuccess(String json);

    void questOrderFail();

    void covertSuccess(String s);

    void covertFail();

    void toLogin();
}
