// STAND-IN (stubs/) for the crash reporter library, which no registry here serves.
package com.balsikandar.crashreporter;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception's stack trace to a file in the given folder, then hands the
 * exception on to the handler that was there before.
 */
public class CrashReporter {
    private static String crashDir;

    public static void initialize(Context context, String dir) {
        crashDir = dir;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                writeReport(throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /**
     * This stand-in never notifies, so there is nothing to turn off.
     */
    public static void disableNotification() {
    }

    private static void writeReport(Throwable throwable) {
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(new Date());
        File dir = new File(crashDir);
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "crash_" + time + ".txt"))) {
            writer.write(Log.getStackTraceString(throwable));
        } catch (Exception e) {
            Log.e("CrashReporter", "can't write the crash report", e);
        }
    }
}
