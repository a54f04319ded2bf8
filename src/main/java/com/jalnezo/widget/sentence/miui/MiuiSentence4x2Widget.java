/*
 * A 4x2 sentence widget that inherits all rendering, click and request behaviour from the 2x2
 * widget. Only its annotations differ: provider, widget id 87, 4x2 preview and search id 1087.
 */
package com.jalnezo.widget.sentence.miui;

import android.content.Context;

import unnamed.BindProvider;
import unnamed.SentenceWidgetDesign;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

@BindProvider(MiuiSentence4x2WidgetProvider.class)
@WidgetDesign(SentenceWidgetDesign.class)
@WidgetInfo(widgetId = 87, widgetName = "句子集 4x2", widgetDescription = "", previewWidth = 4, previewHeight = 2, searchId = 1087)
public class MiuiSentence4x2Widget extends MiuiSentence2x2Widget {
    public MiuiSentence4x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}
