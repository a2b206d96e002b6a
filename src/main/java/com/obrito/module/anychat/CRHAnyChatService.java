/*
 * Saves two display switches from the video service interface in public static flags. Any class
 * can then read the latest setting without a reference to this instance.
 */
package com.obrito.module.anychat;

import com.obrito.lib.core.sdk.CRHDVideoService;

public class CRHAnyChatService implements CRHDVideoService {
    public static boolean IS_SHOW_REASON = false;
    public static boolean IS_NEED_SWITCH_CAMERA = false;

    @Override
    public void showReson(boolean isShowReson) {
        IS_SHOW_REASON = isShowReson;
    }

    @Override
    public void showSwichCamera(boolean isNeedSwichCamera) {
        IS_NEED_SWITCH_CAMERA = isNeedSwichCamera;
    }
}
