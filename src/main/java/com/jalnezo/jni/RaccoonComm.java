package com.jalnezo.jni;

import com.jalnezo.comm.widget.global.app.BaseApp;

/** The app's common helpers. */
public class RaccoonComm {
    public static boolean isLogin() {
        return BaseApp.instance.isLoggedIn();
    }
}
