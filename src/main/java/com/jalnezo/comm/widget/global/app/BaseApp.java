package com.jalnezo.comm.widget.global.app;

import android.content.Context;

import com.xxxlin.core.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseWidget;

/** The app's application; it keeps the live home-screen widgets by app-widget id. */
public class BaseApp extends BaseApplication {
    public final Map<Integer, BaseWidget> liveWidgets = new HashMap<>();

    public static BaseApp instance;
    /** The signed-in user. */
    public static final User user = new User();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Whether the user is signed in (kept across restarts). */
    public boolean isLoggedIn() {
        return getSharedPreferences("account", Context.MODE_PRIVATE).getBoolean("login", false);
    }

    public void setLoggedIn(boolean login) {
        getSharedPreferences("account", Context.MODE_PRIVATE).edit().putBoolean("login", login).apply();
    }

    public static class User {
        public boolean isLogin() {
            return instance.isLoggedIn();
        }
    }
}
