/*
 * Provider bound to the 2x2 sentence widget through the BindWidget annotation.
 */
package com.jalnezo.widget.sentence.miui;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.BindWidget;

@BindWidget(MiuiSentence2x2Widget.class)
public class MiuiSentence2x2WidgetProvider extends SDKWidgetProvider {
}
