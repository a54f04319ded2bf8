package com.jalnezo.comm.widget.global.app;

import com.xxxlin.core.BaseApplication;

/** The app's application. */
public class BaseApp extends BaseApplication {
}
