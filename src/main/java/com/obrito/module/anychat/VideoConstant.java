package com.obrito.module.anychat;

import android.content.Context;

import com.obrito.lib.core.uti.DisplayUtil;
import com.obrito.module.anychat.model.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses a video capture size from a fixed list of supported sizes. The list holds only 360x480.
 * getStatusBarHeight supplies part of the screen height that is subtracted in getBestSupportSize.
 */
public class VideoConstant {
    public static List<Size> videoSupportSize = new ArrayList<Size>();

    static {
        videoSupportSize.add(new Size(360, 480));
    }

    // Picks the supported size whose aspect ratio is closest to the usable screen area
    public static Size getBestSupportSize(Context context) {
        // The height is first reduced by the virtual bar and the status bar, using int
        // subtraction, then divided as a float. For example, with a width of 1080, a height of
        // 1920, no virtual bar and a status bar of 72: 1080 / 1848 ≈ 0.584, which is 0.166 away
        // from 360/480 = 0.75.
        float screenRadio = (float) DisplayUtil.getScreenWidth() / (DisplayUtil.getScreenHeight() - DisplayUtil.getVirtualBarHeight(context) - getStatusBarHeight(context));
        Size result = null;
        float d = Float.MAX_VALUE;
        for (Size size : videoSupportSize) {
            float sizeRadio = (float) size.getWidth() / (float) size.getHeight();
            float r = Math.abs(screenRadio - sizeRadio);
            if (r < d) {
                d = r;
                result = size;
            }
        }
        // This is reached when the list is empty, or when no difference is below Float.MAX_VALUE.
        // That happens when the usable height is 0 and the ratio becomes infinite.
        if (result == null) {
            return new Size(320, 480);
        }
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status bar height dimension. An identifier of 0 means it was not
        // found, so 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
