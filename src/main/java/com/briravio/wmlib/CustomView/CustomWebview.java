/*
 * A WebView from com.tencent.smtt.sdk that turns on JavaScript and DOM storage for every instance
 * as it is built, whichever constructor is used.
 */
package com.briravio.wmlib.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the news detail page, with JavaScript and DOM storage on.
 */
public class CustomWebview extends WebView {

    public CustomWebview(Context context) {
        this(context, null);
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
