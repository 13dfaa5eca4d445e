/*
 * Receives join and status-check outcomes; only join success carries a String.
 */
package com.briravio.wmlib.Iview;

public interface IZMDetailView {
    void joinSuccess(String s);

    void joinFail();

    void checkStatusSuccess();

    void checkStatusFail();
}
