package com.obrito.lib.core.uti;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds query parameters to a URL. A later key replaces an earlier one; a query the URL already
 * has is kept.
 */
public class UrlBuilder {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    private UrlBuilder(String url) {
        this.url = url;
    }

    public static UrlBuilder start(String url) {
        return new UrlBuilder(url);
    }

    public UrlBuilder put(Map<String, String> map) {
        params.putAll(map);
        return this;
    }

    public String toUrl() {
        if (params.isEmpty()) {
            return url;
        }
        Uri.Builder query = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        String fragment = "";
        String base = url;
        int hash = base.indexOf('#');
        if (hash != -1) {
            fragment = base.substring(hash);
            base = base.substring(0, hash);
        }
        return base + (base.contains("?") ? "&" : "?") + query.build().getEncodedQuery() + fragment;
    }
}
