/*
 * Receives a village fetch outcome: success passes a json String, failure passes nothing.
 */
package com.briravio.wmlib.Iview;

public interface IGetVillageView {
    void getVillageSuccess(String json);

    void getVillageFail();
}
