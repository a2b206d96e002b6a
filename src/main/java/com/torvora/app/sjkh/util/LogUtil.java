/*
 * Writes debug and error messages to the Android log under the single tag CRHSDK.
 */
package com.torvora.app.sjkh.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "CRHSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
