/*
 * BaseWebX5Fragment calls these from its WebViewClient, each with the page's URL.
 */
package com.briravio.common.callback;

/**
 * Told when a web page starts and finishes loading.
 */
public interface WebLoadCallback {
    void pageStart(String url);

    void pageFinish(String url);
}
