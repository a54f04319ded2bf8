/*
 * Inflates the appwidget_weather_clock_card2_preview layout unattached and holds its time, date,
 * weather and summary text views for the caller to fill.
 */
package com.jalnezo.widget.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

/** The views of appwidget_weather_clock_card2_preview. */
public final class AppwidgetWeatherClockCard2PreviewBinding {
    private final View root;
    public final View parentLayout;
    public final TextView timeTv, dateTv, weatherTv, summaryTv;

    private AppwidgetWeatherClockCard2PreviewBinding(View root) {
        // parentLayout is the inflated root itself, the same view that getRoot returns, not a
        // child found by id.
        this.root = parentLayout = root;
        timeTv = root.findViewById(R.id.time_tv);
        dateTv = root.findViewById(R.id.date_tv);
        weatherTv = root.findViewById(R.id.weather_tv);
        summaryTv = root.findViewById(R.id.summary_tv);
    }

    public View getRoot() {
        return root;
    }

    public static AppwidgetWeatherClockCard2PreviewBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent and left unattached for the caller to place.
        return new AppwidgetWeatherClockCard2PreviewBinding(inflater.inflate(R.layout.appwidget_weather_clock_card2_preview, null, false));
    }
}
