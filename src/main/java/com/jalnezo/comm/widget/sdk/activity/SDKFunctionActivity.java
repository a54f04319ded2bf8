package com.jalnezo.comm.widget.sdk.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.BaseWidget;

/** A screen without a view that runs the {@link SDKFunction} named in its intent for a widget, then finishes. */
public class SDKFunctionActivity extends Activity {
    public static final String EXTRA_FUNCTION = "_function";

    public static Intent createIntent(BaseWidget widget, Context context, Class<? extends SDKFunction> function, Bundle extras) {
        Intent intent = new Intent(context, SDKFunctionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse("function://" + widget.appWidgetId + "/" + function.getName()))
                .putExtra(EXTRA_FUNCTION, function.getName()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.appWidgetId);
        return extras == null ? intent : intent.putExtras(extras);
    }

    public static void start(BaseWidget widget, Context context, Class<? extends SDKFunction> function, Bundle extras) {
        context.startActivity(createIntent(widget, context, function, extras));
    }

    public static PendingIntent getPendingIntent(BaseWidget widget, Class<? extends SDKFunction> function) {
        return widget.createPendingIntent(createIntent(widget, widget.context, function, null));
    }

    public static PendingIntent createPendingIntent(BaseWidget widget, Class<? extends SDKFunction> function) {
        return getPendingIntent(widget, function);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ((SDKFunction) Class.forName(getIntent().getStringExtra(EXTRA_FUNCTION)).getConstructor().newInstance()).run(this, getIntent().getExtras());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }
}
