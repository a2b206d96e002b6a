/*
 * Entry screen that builds CRHParams from the manifest's CRH_CHANNEL metadata and the theme
 * colour, turns off camera switching when a video service exists, and hands control to the CRH
 * launcher. It then finishes itself, so it does not remain in the back stack.
 */
package com.torvora.khapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvora.khapp.app.R;
import com.obrito.lib.core.sdk.CRHParams;
import com.obrito.lib.core.sdk.CRHServiceCore;

public class LauncherActivity extends Activity {
    /**
     * 获取渠道信息
     */
    public String getChannel() {
        // Reads CRH_CHANNEL from the application metadata. Returns "" when there is no metadata, no
        // CRH_CHANNEL in it, or the lookup throws.
        try {
            ApplicationInfo info = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CRH_CHANNEL");
                // String.valueOf also handles metadata stored as a number rather than as a string.
                return channel == null || TextUtils.isEmpty(String.valueOf(channel)) ? "" : String.valueOf(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CRHParams params = CRHParams.create().setChannel(getChannel())
                .setStatusBackColorInt(getResources().getColor(R.color.theme_color))
                .setOpenAccount(true).setShowCloseTip(true).setShowMarkerOpt(false);
        // The video service may be null, so camera switching is only changed when one exists.
        if (CRHServiceCore.getInstance().getCRHDVideoService() != null) {
            CRHServiceCore.getInstance().getCRHDVideoService().showSwichCamera(false);
        }
        // Starts the launch with FLAG_ACTIVITY_NEW_TASK, then finishes this activity.
        CRHServiceCore.getInstance().getCRHLauncher().startActivity(this, params, Intent.FLAG_ACTIVITY_NEW_TASK);
        this.finish();
    }
}
