package com.obrito.lib.core.uti;

import android.net.Uri;

public class UrlUtil {

    public static String getHost(String url) {
        return Uri.parse(url).getHost();
    }

    /**
     * The URL's scheme, host and port, e.g. "http://a.b:8080" for "http://a.b:8080/x/index?y=1".
     */
    public static String getUrl(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
    }
}
