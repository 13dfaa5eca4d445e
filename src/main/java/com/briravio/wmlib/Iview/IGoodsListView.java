/*
 * Receives a goods-list fetch outcome: success passes a json String, failure nothing.
 */
package com.briravio.wmlib.Iview;

public interface IGoodsListView {
    void getGoodsListSuccess(String json);

    void getGoodsListFail();
}
