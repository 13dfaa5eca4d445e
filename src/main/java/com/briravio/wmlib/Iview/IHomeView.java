/*
 * Sign outcomes carry no data here; the re-login outcome is named toRelogin, not toLogin.
 */
package com.briravio.wmlib.Iview;

public interface IHomeView {
    void signSuccess();

    void signFail();

    void toRelogin();
}
