/*
 * Receives goods-detail fetch and addToMine outcomes; successes pass Strings, failures pass
 * nothing.
 */
package com.briravio.wmlib.Iview;

public interface IGoodsDetailView {
    void getGoodsDetailSuccess(String json);

    void getGoodsDetailFail();

    void addToMineSuccess(String s);

    void addToMineFail();
}
