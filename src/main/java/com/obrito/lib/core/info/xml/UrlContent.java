/*
 * Serves server details from one fixed URL: the domain is the URL's host, cookies come from the
 * WebView CookieManager for that domain, there is no exit message, and uploads go to a path ending
 * in /upload.
 */
package com.obrito.lib.core.info.xml;

import android.webkit.CookieManager;

import com.obrito.lib.core.info.IServerContent;
import com.obrito.lib.core.uti.UrlUtil;

public class UrlContent implements IServerContent {

    private String url;

    public UrlContent(String url) {
        this.url = url;
    }

    @Override
    public String getBaseUrl() {
        return url;
    }

    @Override
    public String getCookie() {
        // Looks up cookies by the derived host, not by the full URL.
        return CookieManager.getInstance().getCookie(getDomain());
    }

    @Override
    public String getDomain() {
        return UrlUtil.getHost(url);
    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public String getUploadUrl() {
        return UrlUtil.getUrl(getBaseUrl()) + "/upload";
    }
}
