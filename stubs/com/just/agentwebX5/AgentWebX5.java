// Stand-in for AgentWebX5 (com.just.agentwebX5), which no registry here serves: puts an X5
// com.tencent.smtt.sdk.WebView (which falls back to the system WebView when the X5 core is absent) into a
// parent view with JavaScript and DOM storage on, and gives the page loading, history, JavaScript-call and
// JavaScript-interface helpers the app uses.
package com.just.agentwebX5;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgentWebX5 {

    private final WebView webView;
    private final JsEntraceAccess jsEntraceAccess = new JsEntraceAccess();
    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();
    private final Loader loader = new Loader();
    private final Settings settings = new Settings();

    /**
     * The library makes its instance through AgentWebX5.with(...) and a builder chain; this stub
     * is made directly with a public constructor, and only JavaScript and DOM storage are switched
     * on.
     */
    public AgentWebX5(Activity activity, ViewGroup parent, WebViewClient webViewClient,
                      WebChromeClient webChromeClient) {
        webView = new WebView(activity);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public AgentWebX5 go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    /** Goes back one page when the history allows it. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public JsEntraceAccess getJsEntraceAccess() {
        return jsEntraceAccess;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public Loader getLoader() {
        return loader;
    }

    public Settings getWebSettings() {
        return settings;
    }

    public void destroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    /** Calls JavaScript functions of the loaded page. */
    public class JsEntraceAccess {

        private JsEntraceAccess() {
        }

        /** Runs method(params...) in the page, each param passed as a JavaScript string (null as null). */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        js.append(',');
                    }
                    appendJsString(js, params[i]);
                }
            }
            final String script = js.append(')').toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.evaluateJavascript(script, null);
            } else {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(script, null);
                    }
                });
            }
        }
    }

    /** Exposes Java objects to the page's JavaScript. */
    public class JsInterfaceHolder {

        private JsInterfaceHolder() {
        }

        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /** Loads and reloads pages. */
    public class Loader {

        private Loader() {
        }

        public void reload() {
            webView.reload();
        }

        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    /** Gives access to the X5 settings of the web view. */
    public class Settings {

        private Settings() {
        }

        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    private static void appendJsString(StringBuilder out, String value) {
        if (value == null) {
            out.append("null");
            return;
        }
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
