package com.obrito.lib.core.jsbridge.util;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.webview.WebViewManager;

public class JSUtil {

    /**
     * Runs func('a','b') in webView on the UI thread. Nothing runs for an empty func or no view.
     */
    public static void callJSFunc(WebView webView, String func, Object... args) {
        if (webView == null || TextUtils.isEmpty(func)) {
            return;
        }
        StringBuilder script = new StringBuilder(func).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            script.append('\'').append(escape(String.valueOf(args[i]))).append('\'');
        }
        evaluate(webView, script.append(')').toString());
    }

    /**
     * Runs a whole script in the top WebView.
     */
    public static void callJSFunc(String script) {
        WebView webView = WebViewManager.getInstance().getTopWebView();
        if (webView != null) {
            evaluate(webView, script);
        }
    }

    private static void evaluate(final WebView webView, final String script) {
        CRHAppCore.runUIThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
