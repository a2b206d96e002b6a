package com.torvora.app.sjkh.util;

import android.hardware.Camera;

import java.util.List;

public class ImageUtil {

    /**
     * The size whose aspect ratio is closest to w by h (the camera's sizes are landscape, so a
     * portrait surface is turned first); an exact match wins.
     */
    public static Camera.Size getCloselyPreSize(boolean portrait, int w, int h, List<Camera.Size> sizes) {
        int reqWidth = portrait ? h : w;
        int reqHeight = portrait ? w : h;
        float reqRatio = (float) reqWidth / reqHeight;
        Camera.Size result = null;
        float best = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width == reqWidth && size.height == reqHeight) {
                return size;
            }
            float diff = Math.abs((float) size.width / size.height - reqRatio);
            if (diff < best) {
                best = diff;
                result = size;
            }
        }
        return result;
    }
}
