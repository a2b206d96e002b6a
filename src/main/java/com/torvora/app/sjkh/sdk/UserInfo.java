/*
 * Holds the current login credentials in static fields shared across the process, all empty by
 * default. A non-empty token switches callers to token login. The password can be read as stored
 * or, when CRHConfig enables it, RSA-encoded. reset() empties every field.
 */
package com.torvora.app.sjkh.sdk;

import android.text.TextUtils;

import com.torvora.app.sjkh.core.CRHConfig;
import com.torvora.app.sjkh.util.RSA;

public class UserInfo {

    //用于记住使用登陆账号(默认实体登陆账号)
    private static String username = "";
    private static String password = "";
    private static String token = "";
    private static String code = "";

    public static String getCode() {
        return code;
    }

    public static String getPassword() {
        // An empty or null password is returned as is, without RSA encoding.
        if (TextUtils.isEmpty(password)) {
            return password;
        }
        return CRHConfig.IS_NEED_PASSWORD_RSA ? RSA.encode(password) : password;
    }

    public static String getRawPassword() {
        // Unencoded value, used for example in building cookie keys.
        return password;
    }

    public static String getToken() {
        return token;
    }

    public static String getUsername() {
        return username;
    }

    public static boolean isUseToken() {
        // Null and empty tokens both count as absent.
        return !TextUtils.isEmpty(token);
    }

    public static void reset() {
        // Sets every field to an empty string instead of null, so the getters keep returning
        // non-null after a reset.
        username = "";
        password = "";
        token = "";
        code = "";
    }

    public static void setCode(String code) {
        UserInfo.code = code;
    }

    public static void setPassword(String password) {
        UserInfo.password = password;
    }

    public static void setToken(String token) {
        UserInfo.token = token;
    }

    public static void setUsername(String username) {
        UserInfo.username = username;
    }
}
