package com.obrito.lib.core.uti;

import android.util.Log;

public class CoreLogUtil {
    private static final String TAG = "CRHCore";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
