/*
 * Builds a chooser of the app's widgets. Each class in SDKWidgetProvider.WIDGETS whose WidgetInfo
 * has a non-negative widgetId gets a row with its name in white and a rendered preview, stacked in
 * a dark scroll view. The slot id comes in the _system_widget_id extra. Tapping a row binds that
 * row's class to the id through SDKWidgetProvider.bind, returns RESULT_OK and closes.
 */
package com.example.raccoon.dialogwidget.app.activity.design;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.BaseWidget;
import unnamed.DisplayUtils;
import unnamed.WidgetInfo;

/** Lists the app's widgets with their previews; the one tapped is bound to the free slot. */
public class WidgetChooseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the id stays INVALID_APPWIDGET_ID and is still the one passed to
        // bind.
        int appWidgetId = getIntent().getIntExtra("_system_widget_id", AppWidgetManager.INVALID_APPWIDGET_ID);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Class<? extends BaseWidget> cls : SDKWidgetProvider.WIDGETS) {
            WidgetInfo info = cls.getAnnotation(WidgetInfo.class);
            // A negative widgetId keeps a class out of the list.
            if (info.widgetId() < 0) {
                continue;
            }
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(this);
            name.setText(info.widgetName());
            name.setTextColor(0xFFFFFFFF);
            row.addView(name);
            // The preview instance belongs to no slot, so it gets INVALID_APPWIDGET_ID; preview is
            // set before createParams and createPreviewView run.
            BaseWidget widget = SDKWidgetProvider.create(cls, this, AppWidgetManager.INVALID_APPWIDGET_ID);
            widget.preview = true;
            // The height is 70 dp per previewHeight unit, less 30: a previewHeight of 2 gives 110
            // dp.
            row.addView(widget.createPreviewView(widget.createParams()),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 70 * info.previewHeight() - 30)));
            row.setOnClickListener(v -> {
                SDKWidgetProvider.bind(this, appWidgetId, cls);
                setResult(RESULT_OK);
                finish();
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        // A dark backdrop, as a wallpaper, so that light widget text reads in the previews.
        scroll.setBackgroundColor(0xFF37474F);
        scroll.addView(list);
        setContentView(scroll);
    }
}
