/*
 * Turns a numeric screen id into the class name to launch; ACTIVITY_INDEX_ID, 1000, is the only
 * known id and maps to MainActivity.
 */
package com.torvora.app.sjkh.sdk;

import com.torvora.app.sjkh.MainActivity;

/**
 * Maps the SDK's screen ids to their classes.
 */
public class WindowMatcher {

    public static class ActivityId {
        public static final int ACTIVITY_INDEX_ID = 1000;
    }

    public static String getClassName(int id) {
        switch (id) {
            case ActivityId.ACTIVITY_INDEX_ID:
                return MainActivity.class.getName();
            default:
                // Any other id, such as 1001, throws rather than returning null.
                throw new IllegalArgumentException("no screen with id " + id);
        }
    }
}
