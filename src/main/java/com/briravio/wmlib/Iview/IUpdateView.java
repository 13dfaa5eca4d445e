/*
 * Receives a generic operation outcome as a String, plus toLogin carrying no data.
 */
package com.briravio.wmlib.Iview;

public interface IUpdateView {
    void operateSuccess(String json);

    void operateFail();

    void toLogin();
}
