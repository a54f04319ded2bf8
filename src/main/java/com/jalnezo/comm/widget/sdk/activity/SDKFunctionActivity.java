/*
 * Lets a widget run an SDKFunction through an activity. createIntent puts the function's class
 * name in the action and the widget's id in the extras; onCreate loads that class by name, makes
 * it with its no-argument constructor, runs it with this activity and the extras, and finishes.
 */
package com.jalnezo.comm.widget.sdk.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseWidget;

/** Runs the function class named by its intent's action (an {@link SDKFunction}) for a widget, then closes. */
public class SDKFunctionActivity extends Activity {
    public static Intent createIntent(BaseWidget widget, Context context, Class<? extends SDKFunction> function, Bundle extras) {
        // NEW_TASK lets a non-activity context, such as the widget's, start it.
        Intent intent = new Intent(context, SDKFunctionActivity.class).setAction(function.getName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.appWidgetId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras are added after the id, so an EXTRA_APPWIDGET_ID key in them replaces the
        // widget's id.
        return extras == null ? intent : intent.putExtras(extras);
    }

    public static void start(BaseWidget widget, Context context, Class<? extends SDKFunction> function, Bundle extras) {
        context.startActivity(createIntent(widget, context, function, extras));
    }

    public static PendingIntent getPendingIntent(BaseWidget widget, Class<? extends SDKFunction> function) {
        // This pending intent carries no extras beyond the widget id.
        return widget.createPendingIntent(createIntent(widget, widget.context, function, null));
    }

    public static PendingIntent createPendingIntent(BaseWidget widget, Class<? extends SDKFunction> function) {
        return getPendingIntent(widget, function);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Class.forName(getIntent().getAction()).asSubclass(SDKFunction.class).getConstructor().newInstance().run(this, getIntent().getExtras());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // finish runs right after run returns, so any screen or work the function needs must be
        // started inside run.
        finish();
    }
}
