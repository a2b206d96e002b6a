/*
 * Starts a video session screen. The single shared instance first asks for microphone and camera
 * permissions. When both are granted, it copies the AnyChatModel fields into Intent extras and
 * launches VideoActivity. The caller's callback is kept in the singleton rather than in the
 * Intent, and getAnyChatCallBack exposes it. The four-argument start sets the global
 * VideoManager.UI_VERSION before running the same flow.
 */
package com.obrito.module.anychat;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.permission.PermissionListener;
import com.obrito.lib.core.permission.PermissionsUtil;
import com.obrito.module.anychat.activity.VideoActivity;
import com.obrito.module.anychat.bean.AnyChatModel;

public class AnyChatManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AnyChatManager instance = new AnyChatManager();

    private AnyChatManager() {

    }

    public static AnyChatManager getInstance() {
        return instance;
    }

    public interface AnyChatCallBack {
        void onCallBack(int retCode, String roomName, String serviceNo);
    }

    public void init(Context context) {
        CRHAppCore.setApplication(context);
    }


    private void rawStart(Context context, AnyChatModel anyChatModel, AnyChatCallBack anyChatCallBack) {
        Intent intent = new Intent();
        intent.putExtra("userId", anyChatModel.getUserId());
        intent.putExtra("appGuid", anyChatModel.getAppGuid());
        intent.putExtra("empId", anyChatModel.getEmpNo());
        intent.putExtra("videoServer", anyChatModel.getVideoServer());
        intent.putExtra("videoPort", anyChatModel.getVideoPort());
        intent.putExtra("roomId", anyChatModel.getRoomId());
        // The callback is stored before the activity starts, so it can be read through
        // getAnyChatCallBack. Each new start replaces the one saved before.
        this.mAnyChatCallBack = anyChatCallBack;
        intent.setClass(context, VideoActivity.class);
        context.startActivity(intent);
    }

    private AnyChatCallBack mAnyChatCallBack;

    public AnyChatCallBack getAnyChatCallBack() {
        return mAnyChatCallBack;
    }

    public void start(final Context context, final AnyChatModel anyChatModel, final AnyChatCallBack anyChatCallBack) {

        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                // Continues only when the granted array has two entries, one for each requested
                // permission. With fewer entries no activity is started and no toast is shown.
                if (permission.length == 2) {
                    rawStart(context, anyChatModel, anyChatCallBack);
                }
            }

            @Override
            public void permissionDenied(String[] permission) {
                // The user sees a short toast and no session is started.
                Toast.makeText(context, "未获取到相关权限", Toast.LENGTH_SHORT).show();
            }
        }, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    public void start(final Context context, final AnyChatModel anyChatModel, final AnyChatCallBack anyChatCallBack, int ui_version) {
        // UI_VERSION is a static field, so this value also applies to later calls made through the
        // three-argument start.
        VideoManager.UI_VERSION = ui_version;
        start(context, anyChatModel, anyChatCallBack);
    }
}
