/*
 * Application class that keeps the font scale at its default, sets up CRHModule and CrashReporter
 * at startup, and registers an app-state listener. The listener's toFront callback shows a toast
 * made of the app name followed by a background message.
 */
package com.torvora.khapp;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.Toast;

import com.balsikandar.crashreporter.CrashReporter;
import com.torvora.app.sjkh.R;
import com.torvora.app.sjkh.sdk.CRHModule;
import com.obrito.lib.core.file.DataType;
import com.obrito.lib.core.file.FileManager;

public class CRHApp extends Application {

    /**
     * 防止字体变大变小影响应用UI
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than 1 resets the whole configuration to defaults, not just the font
        // scale, and returns the updated resources.
        if (res.getConfiguration().fontScale != 1) {// 非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Re-applies the reset through getResources before the superclass sees the new
        // configuration.
        if (config.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CRHModule.getInstance().init(this, null);
        // Crash logs are written to a "crash" directory in private storage.
        CrashReporter.initialize(this, FileManager.getDir(DataType.Private, "crash"));
        CrashReporter.disableNotification();// 设置禁止显示通知栏
        // 使用全限定名，避免与 Application.ActivityLifecycleCallbacks 冲突
        com.obrito.lib.core.uti.ActivityLifecycleCallbacks.getInstance().setAppStateChangeListener(new com.obrito.lib.core.uti.ActivityLifecycleCallbacks.OnAppStateChangeListener() {
            @Override
            public void fromFront(Activity activity) {
            }

            @Override
            public void toFront(Activity activity) {
                String name = getResources().getString(R.string.crh_app_name);
                Toast.makeText(CRHApp.this, name + "已经进入后台!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
