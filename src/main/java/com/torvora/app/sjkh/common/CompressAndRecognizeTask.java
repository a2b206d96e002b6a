/*
 * Each execute call runs on its own plain thread, and the result is posted with runOnUiThread, so
 * callback code may touch views. A failed compression still calls back, with an empty string.
 */
package com.torvora.app.sjkh.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.obrito.lib.core.uti.CoreLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * Compresses a photo off the UI thread, then hands the Base64 of the result to the callback on
 * the UI thread ("" when it fails).
 */
public class CompressAndRecognizeTask {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private final Activity activity;
    private final RecognizeCallback callback;

    public interface RecognizeCallback {
        void onSuccess(String fileBase64);
    }

    public CompressAndRecognizeTask(Activity activity, RecognizeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * paths[0] is the photo, paths[1] where the compressed one is written.
     */
    public void execute(final String... paths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // execute needs at least two paths, or the thread fails on the index before any
                // callback.
                final String base64 = compress(paths[0], paths[1]);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(base64);
                    }
                });
            }
        }).start();
    }

    private static String compress(String srcPath, String destPath) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
            // Scale only ever shrinks: a 4000x3000 photo gives 1280/4000 = 0.32 and becomes
            // 1280x960, while a 1000x800 one keeps its size.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 80; the same bytes go to the file and into the Base64 string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            try (FileOutputStream file = new FileOutputStream(destPath)) {
                file.write(out.toByteArray());
            }
            // NO_WRAP gives a single line with no newlines.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            CoreLogUtil.e(e);
            return "";
        }
    }
}
