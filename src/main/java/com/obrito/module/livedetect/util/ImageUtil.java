/*
 * Converts images to and from URL-encoded Base64 text: Bitmaps are JPEG-compressed and encoded,
 * strings are URL-decoded and Base64-decoded back into Bitmaps, and raw bytes are encoded with one
 * or two URL-encoding passes depending on API level.
 */
package com.obrito.module.livedetect.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ImageUtil {


    /**
     * Compresses at JPEG quality 80; if URL-encoding throws, the stripped Base64 is returned
     * unencoded.
     */
    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        String encode = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        // Base64.DEFAULT wraps its output in lines, so removing breaks leaves one unbroken string.
        encode = encode.replaceAll("\n\r", "");
        encode = encode.replaceAll("\n", "");
        encode = encode.replaceAll("\r", "");


        try {
            // Escapes Base64 symbols, e.g. '+' to %2B, '/' to %2F and '=' to %3D.
            encode = URLEncoder.encode(encode, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * Yields null for empty input, failed URL decoding, or bytes BitmapFactory cannot decode.
     */
    public static Bitmap imgFromBase64(String imgUrl) {

        byte[] myByte = null;
        if (!TextUtils.isEmpty(imgUrl)) {
            try {
                imgUrl = URLDecoder.decode(imgUrl, "utf-8");
                myByte = Base64.decode(imgUrl, Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = null;
        if (myByte != null && myByte.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(myByte, 0, myByte.length);
        }
        return bitmap;
    }

    /**
     * Returns an empty string for null input or any exception.
     */
    public static String imgToBase64(byte[] imgByte) {
        try {
            if (imgByte == null) {
                return "";
            } else {
                // API 18 and below encodes once, newer levels twice, so '+' becomes %2B or %252B.
                if (Build.VERSION.SDK_INT <= 18) {
                    return URLEncoder.encode(Base64.encodeToString(imgByte, Base64.DEFAULT), "utf-8");
                } else {
                    return URLEncoder.encode(URLEncoder.encode(Base64.encodeToString(imgByte, Base64.DEFAULT), "utf-8"), "utf-8");
                }
            }
        } catch (Exception e) {
            return "";
        }
    }

}
