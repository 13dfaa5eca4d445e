/*
 * Receives a unit fetch outcome: success passes a json String, failure passes nothing.
 */
package com.briravio.wmlib.Iview;

public interface IGetUnitView {
    void getUnitSuccess(String json);


    void getUnitFail();
}
