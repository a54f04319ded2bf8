/*
 * Provider bound to the 4x2 sentence widget through the BindWidget annotation.
 */
package com.jalnezo.widget.sentence.miui;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.BindWidget;

@BindWidget(MiuiSentence4x2Widget.class)
public class MiuiSentence4x2WidgetProvider extends SDKWidgetProvider {
}
