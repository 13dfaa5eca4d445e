/*
 * Receives detail-fetch and sign-flag outcomes; both successes pass Strings, both failures
 * nothing.
 */
package com.briravio.wmlib.Iview;

public interface IHDDetailView {
    void getHdDetailSuccess(String s);

    void getHdDetailFail();

    void getIsSignFlagSuccess(String s);

    void getIsSignFlagFail();
}
