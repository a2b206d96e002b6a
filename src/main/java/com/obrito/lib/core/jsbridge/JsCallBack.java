package com.obrito.lib.core.jsbridge;

import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.util.JSUtil;

/**
 * The page's callback function, bound to the WebView that called.
 */
public class JsCallBack {
    private final WebView webView;
    private final String function;

    public JsCallBack(WebView webView, String function) {
        this.webView = webView;
        this.function = function;
    }

    public void apply(Object... values) {
        JSUtil.callJSFunc(webView, function, values);
    }
}
