/*
 * Receives news-detail, comment-total and comment-submission outcomes; submission success passes a
 * DataResponse, the other two successes pass Strings.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.DataResponse;

public interface INewsDetailView {
    void getNewsDetailSuccess(String json);

    void getNewsDetailFail();

    void getCommentTotalSuccess(String s);

    void getCommentTatalFail();

    void sumitCommentSuccess(DataResponse dataResponse);

    void sumitCommentFail();
}
