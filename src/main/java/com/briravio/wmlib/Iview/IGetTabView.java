/*
 * Receives a tab fetch outcome: success passes a json String, failure passes nothing.
 */
package com.briravio.wmlib.Iview;

public interface IGetTabView {
    void getTabSuccess(String json);


    void getTabFail();
}
