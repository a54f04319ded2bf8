package com.xxxlin.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the application base of the com.xxxlin.core library, which no registry serves:
 * it keeps the running application and a handler on the main thread.
 */
public class BaseApplication extends Application {
    public static Application application;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
