package com.obrito.lib.core.uti;

public class ConvertUtil {

    /**
     * 0 when the text is not a number.
     */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
