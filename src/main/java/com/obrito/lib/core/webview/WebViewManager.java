/*
 * Process-wide registry of WebViews in add order; KernelHelper adds its view in onCreate and
 * removes it in onDestroy.
 */
package com.obrito.lib.core.webview;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The open pages' WebViews, the newest last.
 */
public class WebViewManager {
    private static final WebViewManager instance = new WebViewManager();
    private final List<WebView> webViews = new ArrayList<>();

    public static WebViewManager getInstance() {
        return instance;
    }

    public void add(WebView webView) {
        webViews.add(webView);
    }

    public void remove(WebView webView) {
        webViews.remove(webView);
    }

    public WebView getTopWebView() {
        // Gives null when no view is registered, otherwise the one added last.
        return webViews.isEmpty() ? null : webViews.get(webViews.size() - 1);
    }

    public List<WebView> getWebViews() {
        return webViews;
    }
}
