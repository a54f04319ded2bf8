package com.xxxlin.core.utils;

import android.widget.Toast;

import com.xxxlin.core.BaseApplication;

/** Stand-in for the toast helper of the com.xxxlin.core library, which no registry serves. */
public class ToastUtils {
    public static void show(CharSequence text, int duration) {
        Toast.makeText(BaseApplication.application, text, duration).show();
    }

    public static void showRes(int resId, int duration) {
        show(BaseApplication.application.getString(resId), duration);
    }

    public static void show(int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }
}
