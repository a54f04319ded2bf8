/*
 * Robolectric tests of SDKWidgetProvider hosted on a HomeScreen helper. They check that the
 * privacy tip shows until the user agrees in the app, that the tip turns horizontal on short
 * widgets, and that a free slot opens the chooser and then keeps the picked widget.
 */
package com.jalnezo.comm.widget.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetChooseActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import example.HomeScreen;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
    private final HomeScreen home = new HomeScreen();

    @Test
    public void privacyTipUntilAgreedThenEveryWidgetAsItself() {
        int id = home.add(SDKWidgetProvider.class);
        assertEquals(Arrays.asList("隐私政策", "请打开应用阅读并同意隐私政策"), home.texts(home.widgetView()));
        home.tap("parent_layout");
        assertTrue(home.activity instanceof MainActivity);
        assertTrue(home.texts(home.screen()).contains(AppConstants.TEXT));
        // After agreeing, the same widget shows the chooser prompt with its own app-widget id, so
        // the tip is replaced without adding the widget again.
        home.tap("同意");
        assertEquals(Arrays.asList("点击选择小部件", "No." + id), home.texts(home.widgetView()));
        assertTrue(SDKWidgetProvider.isPrivacyAgreed(home.app));
    }

    @Test
    public void privacyTipIsHorizontalBelow100dp() {
        home.add(SDKWidgetProvider.class);
        Bundle options = new Bundle();
        // 99 is one below the 100 dp threshold in the test's name, so the provider must lay the
        // tip out horizontally.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 99);
        AppWidgetManager.getInstance(home.app).updateAppWidgetOptions(home.appWidgetId, options);
        // The tip text's parent is the layout whose orientation depends on the widget's height.
        LinearLayout content = (LinearLayout) home.widgetView().findViewById(R.id.tip_tv).getParent();
        assertEquals(LinearLayout.HORIZONTAL, content.getOrientation());
    }

    @Test
    public void freeSlotBindsThePickedWidgetForGood() {
        // Agreeing beforehand skips the tip, so the tap opens the chooser rather than
        // MainActivity.
        SDKWidgetProvider.agreePrivacy(home.app);
        int id = home.add(SDKWidgetProvider.class);
        home.tap("parent_layout");
        assertTrue(home.activity instanceof WidgetChooseActivity);
        // The chooser learns which slot it is filling from the _system_widget_id extra.
        assertEquals(id, home.activity.getIntent().getIntExtra("_system_widget_id", 0));
        assertTrue(home.texts(home.screen()).containsAll(Arrays.asList("计数器#1", "计数器#2", "计数器#3")));
        home.tap("计数器#2");
        assertEquals(Arrays.asList("0", "计数器"), home.texts(home.widgetView()));
        // Running onUpdate on a new provider instance checks that the choice was stored, not only
        // held in one object.
        new SDKWidgetProvider().onUpdate(home.app, AppWidgetManager.getInstance(home.app), new int[]{id});
        assertEquals(Arrays.asList("0", "计数器"), home.texts(home.widgetView()));
    }
}
