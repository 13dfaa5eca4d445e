/*
 * Receives list-fetch and comment-submission outcomes; submission success passes a DataResponse
 * object, not raw String text.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.DataResponse;

public interface ICommentListView {
    void getListSuccess(String json);

    void getListFail();

    void sumitCommentSuccess(DataResponse dataResponse);

    void sumitCommentFail();
}
