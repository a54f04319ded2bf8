package com.jalnezo.comm.widget.sdk;

import android.content.Context;

import unnamed.BaseWidget;

/** Another name of the widget base, {@link BaseWidget}. */
public class SDKDefaultWidget extends BaseWidget {
    public SDKDefaultWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}
