/*
 * Converts any value to a String for HTTP use: strings pass through unchanged, anything else
 * becomes JSON through JsonUtil.
 */
package com.obrito.lib.core.http.converter;

import com.obrito.lib.core.uti.CoreLogUtil;
import com.obrito.lib.core.uti.JsonUtil;

public class StringConverter implements Converter<Object, String> {

    @Override
    public String convert(Object value) {
        return value instanceof String ? (String) value : objectToJson(value);
    }


    public static String objectToJson(Object value) {
        // Starts empty, so both the null case and a caught exception return "" rather than null.
        String message = "";
        try {
            if (value == null) {
                return message;
            }
            message = JsonUtil.objectToJson(value);
        } catch (Exception e) {
            CoreLogUtil.e(e);
        }
        return message;
    }
}
