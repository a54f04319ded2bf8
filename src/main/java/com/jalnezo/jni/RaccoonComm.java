package com.jalnezo.jni;

import android.graphics.Bitmap;

import com.jalnezo.comm.widget.global.app.BaseApp;

/** The app's own helpers. */
public class RaccoonComm {
    public static boolean isLogin() {
        return BaseApp.instance.isLoggedIn();
    }

    /** The bitmap's mean grey level (0-255), each pixel weighted 0.299 R + 0.587 G + 0.114 B. */
    public static int getGrey(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        long sum = 0;
        for (int c : pixels) {
            sum += 299 * (c >> 16 & 0xFF) + 587 * (c >> 8 & 0xFF) + 114 * (c & 0xFF);
        }
        return (int) (sum / 1000 / pixels.length);
    }
}
