package com.obrito.lib.core.uti;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities: toFront fires when the last one stops (the app went to
 * the background), fromFront when one starts again after that.
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface OnAppStateChangeListener {
        void fromFront(Activity activity);

        void toFront(Activity activity);
    }

    private static final ActivityLifecycleCallbacks instance = new ActivityLifecycleCallbacks();
    private OnAppStateChangeListener listener;
    private Application application;
    private Activity topActivity;
    private int startedCount;
    private boolean inBackground;

    public static ActivityLifecycleCallbacks getInstance() {
        return instance;
    }

    /**
     * The activity last resumed, until it is destroyed.
     */
    public Activity getTopActivity() {
        return topActivity;
    }

    public void setAppStateChangeListener(OnAppStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getApplication() != application) {
            // a new process: nothing of the old one is still started
            application = activity.getApplication();
            startedCount = 0;
            inBackground = false;
        }
        startedCount++;
        if (startedCount == 1 && inBackground) {
            inBackground = false;
            if (listener != null) {
                listener.fromFront(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
            if (listener != null) {
                listener.toFront(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
