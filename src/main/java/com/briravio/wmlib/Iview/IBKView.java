/*
 * Receives a punch-clock outcome: success passes a String, failure passes nothing.
 */
package com.briravio.wmlib.Iview;

public interface IBKView {
    void punchClockSuccess(String s);

    void punchClockFail();
}
