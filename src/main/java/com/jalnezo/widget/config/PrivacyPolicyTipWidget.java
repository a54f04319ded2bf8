/*
 * Shows a privacy policy tip whose tap opens the app's main activity. createRemoteViews picks a
 * horizontal layout when the widget is shorter than 100dp and fills the cell map for the
 * background image, title and tip text. It then attaches a PendingIntent built by
 * createPendingIntent to the root layout. Config changes and item clicks are ignored, and release
 * only defers to the base class.
 */
package com.jalnezo.widget.config;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.SDKDefaultWidget;

import java.util.HashMap;

import unnamed.CellChains;
import unnamed.ContainerCell;
import unnamed.ImageCell;
import unnamed.LayoutWidgetViews;
import unnamed.RenderParams;
import unnamed.TextViewCell;
import unnamed.ViewCell;
import unnamed.WidgetConfig;
import unnamed.WidgetInfo;
import unnamed.WidgetViews;

@WidgetInfo(
        widgetDescription = "隐私证策提示",
        widgetId = -3,
        searchId = 0,
        widgetName = "隐私证策提示"
)
public class PrivacyPolicyTipWidget extends SDKDefaultWidget {

    public PrivacyPolicyTipWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onConfigChanged(WidgetConfig config) {

    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public WidgetViews createRemoteViews(RenderParams params) {
        int height = params.size.y;
        int layoutId;
        // 100dp is converted to pixels for this screen so it can be compared with the height in
        // params.size.y; at density 2.75 this is 275px.
        float pxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, context.getResources().getDisplayMetrics());
        // On that screen a widget 200px tall is under 275px and gets the horizontal layout, while
        // one 300px tall gets the stacked layout.
        if (pxValue > height) {
            layoutId = R.layout.widget_config_privacy_policy_tip_hor;
        } else {
            layoutId = R.layout.widget_config_privacy_policy_tip;
        }

        LayoutWidgetViews remoteViews = new LayoutWidgetViews(this, layoutId);

        HashMap<Integer, ViewCell> viewMap = new HashMap<>();
        ViewCell parentCell = new ContainerCell(remoteViews, R.id.parent_layout);
        viewMap.put(R.id.parent_layout, parentCell);
        {
            ImageCell imgCell = new ImageCell(remoteViews, R.id.bg_img);
            TextViewCell titleCell = CellChains.putImageThenText(R.id.bg_img, viewMap, imgCell, remoteViews, R.id.tip_title_tv);
            TextViewCell tipCell = CellChains.putThenText(R.id.tip_title_tv, viewMap, titleCell, remoteViews, R.id.tip_tv);
            viewMap.put(R.id.tip_tv, tipCell);
        }

        Intent intent = new Intent();
        // The class is named by string, so renaming MainActivity is not caught at compile time.
        // The package comes from params.context.
        ComponentName componentName = new ComponentName(params.context, "com.example.raccoon.dialogwidget.app.activity.main.MainActivity");
        intent.setComponent(componentName);
        // Tapping anywhere on the root layout fires this intent; since onItemClick does nothing,
        // this PendingIntent is the widget's only click action.
        PendingIntent contentPI = createPendingIntent(intent);
        parentCell.setOnClickPendingIntent(contentPI);
        return remoteViews;
    }

    @Override
    public void onItemClick(Context context, Intent intent, int viewId) {

    }

}
