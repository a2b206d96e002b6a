package com.obrito.lib.core.uti;

/**
 * Names the preferences file that SettingUtil reads and writes.
 */
public class SettingProperties {
    private static String spName = "crh_setting";

    public static void init(String packageName) {
        spName = packageName + "_crh_setting";
    }

    public static String getSpName() {
        return spName;
    }
}
