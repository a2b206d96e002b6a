/*
 * Resolves resource ids by type and name in the app's own package; setContext must run first, and
 * an unknown name gives 0.
 */
package com.torvora.app.sjkh.common;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class MResource {
    private static Context context;

    public static void setContext(Context context) {
        MResource.context = context.getApplicationContext();
    }

    public static int getIdByName(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
