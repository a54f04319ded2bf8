package com.jalnezo.comm.widget.global.app;

import com.xxxlin.core.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseWidget;

/** The app's application; it keeps the live home-screen widgets by app-widget id. */
public class BaseApp extends BaseApplication {
    public final Map<Integer, BaseWidget> liveWidgets = new HashMap<>();
}
