/*
 * Holds the process-wide application context and a main-thread Handler, so any code can read the
 * context or queue work onto the UI thread.
 */
package com.obrito.lib.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obrito.lib.core.uti.ActivityLifecycleCallbacks;
import com.obrito.lib.core.uti.SettingProperties;

public class CRHAppCore {
    private static final Handler mUIHandler;
    private static Context mApplication;

    static {
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    public static Context get() {
        return mApplication;
    }

    public static void runUIThread(Runnable r) {
        mUIHandler.post(r);
    }

    public static void runUIThread(Runnable r, int delayMS) {
        mUIHandler.postDelayed(r, delayMS);
    }

    /**
     * Must run before get() is used, since the context stays null until then. It also initialises
     * SettingProperties with the package name and registers the shared lifecycle callback instance
     * on the Application.
     */
    public static void setApplication(Context application) {
        mApplication = application;
        SettingProperties.init(mApplication.getPackageName());
        Application mApplicationContext = (Application) application.getApplicationContext();
        mApplicationContext.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks.getInstance());
    }
}
