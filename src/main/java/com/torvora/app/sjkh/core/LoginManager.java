/*
 * Singleton that triggers login inside WebViews and keeps a cookie cache keyed by account. It
 * reads credentials from the static UserInfo, chooses token or password login, and calls a
 * JavaScript function on the top WebView or on every WebView. Logout clears stored cookies for the
 * configured server domain and empties the in-memory map.
 */
package com.torvora.app.sjkh.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.torvora.app.sjkh.sdk.UserInfo;
import com.torvora.app.sjkh.util.CacheUtil;
import com.obrito.lib.core.jsbridge.util.JSUtil;
import com.obrito.lib.core.webview.WebViewManager;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

    private static LoginManager instance = new LoginManager();

    //用于缓存cookie,默认只有一个账户登陆
    private Map<String, String> cookies = new HashMap<>();

    /**
     * Must be set before logout for the domain's stored cookies to be deleted.
     */
    private String serverDomain;

    /**
     * Name of the JavaScript function invoked to log in.
     */
    private String loginCallBack;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    //在最上层的WebView中调用登陆
    public void callLogin() {
        WebView topWebView = WebViewManager.getInstance().getTopWebView();
        if (topWebView == null) {
            Log.e("CRHApp", "none webView in the world !");
            return;
        }
        // Token login takes priority whenever a non-empty token is stored; with no callback name
        // set, it falls back to "tokenLogin".
        if (UserInfo.isUseToken()) {
            JSUtil.callJSFunc(topWebView, TextUtils.isEmpty(loginCallBack) ? "tokenLogin" : loginCallBack, UserInfo.getToken(), UserInfo.getCode());
        } else {
            // The password path uses loginCallBack unchanged and passes getPassword(), which is
            // RSA-encoded when that option is on.
            JSUtil.callJSFunc(topWebView, loginCallBack, UserInfo.getUsername(), UserInfo.getPassword());
        }
    }

    //在所有WebView中调用登陆
    public void callLoginAllView() {
        for (WebView webView : WebViewManager.getInstance().getWebViews()) {
            if (UserInfo.isUseToken()) {
                JSUtil.callJSFunc(webView, TextUtils.isEmpty(loginCallBack) ? "tokenLogin" : loginCallBack, UserInfo.getToken(), UserInfo.getCode());
            } else {
                JSUtil.callJSFunc(webView, loginCallBack, UserInfo.getUsername(), UserInfo.getPassword());
            }
        }
    }

    public void callLoginOut(Context context) {
        // An empty or null domain skips deleting stored cookies, but the in-memory map is still
        // cleared.
        if (!TextUtils.isEmpty(serverDomain)) {
            CacheUtil.deleteCookiesForDomain(context, serverDomain);
        }
        cookies.clear();
    }

    public String getCookie(String key) {
        return cookies.get(key);
    }

    public String getCurrentCookie() {
        return getCookie(getCurrentKey());
    }

    public String getCurrentKey() {
        // Uses the raw password, so the key stays the same whether or not RSA encoding is enabled.
        return getKey(UserInfo.getUsername(), UserInfo.getRawPassword());
    }

    public String getKey(String username, String password) {
        // Plain concatenation, so "bob" with "pw1" gives "bobpw1"; different pairs such as "bo"
        // with "bpw1" give the same key.
        return username + password;
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public void setCookie(String key, String cookie) {
        cookies.put(key, cookie);
    }

    public void setLoginCallBack(String loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public void setServerDomain(String serverDomain) {
        this.serverDomain = serverDomain;
    }
}
