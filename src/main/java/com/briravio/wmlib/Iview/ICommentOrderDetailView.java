/*
 * Receives a score-submission outcome: success passes a json String, failure passes nothing.
 */
package com.briravio.wmlib.Iview;

public interface ICommentOrderDetailView {
    void sumitScoreSuccess(String json);

    void sumitScoreFail();
}
