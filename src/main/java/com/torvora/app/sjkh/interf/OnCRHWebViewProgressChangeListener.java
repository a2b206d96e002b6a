package com.torvora.app.sjkh.interf;

import android.webkit.WebView;

/**
 * Receives a WebView's loading progress, reported from 0 to 100.
 */
public interface OnCRHWebViewProgressChangeListener {
    void onProgressChanged(WebView webView, int progress);
}
