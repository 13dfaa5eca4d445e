/*
 * Receives a home-news fetch outcome: success passes a json String, failure nothing.
 */
package com.briravio.wmlib.Iview;

public interface IGetNewsView {

    void getHomeNewsSuccess(String json);

    void getHomeNewsFail();

}
