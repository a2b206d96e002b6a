/*
 * Clears the WebView's cookies for a domain, one name at a time.
 */
package com.torvora.app.sjkh.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

public class CacheUtil {

    /**
     * Expires every cookie the WebView holds for domain.
     */
    public static void deleteCookiesForDomain(Context context, String domain) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(domain);
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        for (String cookie : cookies.split(";")) {
            // For "a=1; b=2", the names are a and b. Each is rewritten with an empty value and a
            // past expiry, so the cookie manager drops it.
            String name = cookie.split("=")[0].trim();
            cookieManager.setCookie(domain, name + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
        }
        // Writes the expirations to persistent storage.
        cookieManager.flush();
    }
}
