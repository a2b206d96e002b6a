/*
 * Keeps the user's mobile number in settings and appends timestamped lines to a private log file;
 * saveMobile and readMobile share one settings key.
 */
package com.torvora.app.sjkh.common;

import com.obrito.lib.core.file.DataType;
import com.obrito.lib.core.file.FileManager;
import com.obrito.lib.core.uti.CoreLogUtil;
import com.obrito.lib.core.uti.SettingUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's log file, which uploadLog sends with the user's mobile number.
 */
public class WriteLogFile {
    private static final String KEY_MOBILE = "mobileNo";
    public static File logFile = new File(FileManager.getDir(DataType.Private, "log"), "crh_log.txt");

    public static void saveMobile(String mobile) {
        SettingUtil.setSpAsString(KEY_MOBILE, mobile);
    }

    public static String readMobile() {
        // Returns "" when no number was saved.
        return SettingUtil.getSpAsString(KEY_MOBILE, "");
    }

    public static void saveBranchInfo(String branchNo, String chnlSrc) {
        write("branchNo=" + branchNo + ",chnlSrc=" + chnlSrc);
    }

    /**
     * Synchronized so lines from different threads of this class are appended whole, one after
     * another.
     */
    private static synchronized void write(String line) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date());
        // Creates the log directory when needed; each line is the local time to the second, a
        // space and the text.
        logFile.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + line + "\n");
        } catch (IOException e) {
            CoreLogUtil.e(e);
        }
    }
}
