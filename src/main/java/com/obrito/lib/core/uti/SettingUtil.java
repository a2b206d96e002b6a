package com.obrito.lib.core.uti;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrito.lib.core.CRHAppCore;

public class SettingUtil {

    private static SharedPreferences sp() {
        return CRHAppCore.get().getSharedPreferences(SettingProperties.getSpName(), Context.MODE_PRIVATE);
    }

    public static void setSpAsString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getSpAsString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }
}
