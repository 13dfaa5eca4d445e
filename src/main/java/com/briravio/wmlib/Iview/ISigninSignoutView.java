/*
 * Receives punch-clock and image-upload outcomes with the same four signatures as IPunchClockView.
 */
package com.briravio.wmlib.Iview;

public interface ISigninSignoutView {
    void punchClockSuccess(String s);

    void punchClockFail();

    void uploadImgSuccess(String json);

    void uploadImgFail();
}
