/*
 * Robolectric tests for three counter widgets (chip, block and card), each bound to a freshly
 * added home-screen slot, driven by taps on views named by id, and checked by reading the count
 * back from the rendered text. When a design value must apply at the first render, it is saved
 * through DesignConfig before binding; when it changes later, it is saved and followed by
 * refresh(). Two tests open WidgetDesignActivity, type values and save, then check both the widget
 * and what was stored for the slot.
 */
package com.jalnezo.widget.count.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import example.HomeScreen;
import unnamed.BaseWidget;
import unnamed.DesignConfig;
import unnamed.DesignSpec;

@RunWith(RobolectricTestRunner.class)
public class CounterWidgetsTest {
    private final HomeScreen home = new HomeScreen();

    @Before
    public void placeOnFreeSlot() {
        SDKWidgetProvider.agreePrivacy(home.app);
        // The slot is added but not bound, because each test picks which counter class goes into
        // it.
        home.add(SDKWidgetProvider.class);
    }

    /**
     * Reads the text of this id from the latest rendering, so it must be called after the taps it
     * is meant to observe.
     */
    private String text(int id) {
        return ((TextView) home.widgetView().findViewById(id)).getText().toString();
    }

    private void taps(String... names) {
        for (String name : names) {
            home.tap(name);
        }
    }

    @Test
    public void chipCounterStepsAndResets() {
        DesignConfig config = new DesignConfig(home.app, home.appWidgetId);
        config.put("reset_count", 7);
        config.save();
        // reset_count was saved before binding, so the first render already uses 7 as the reset
        // value.
        SDKWidgetProvider.bind(home.app, home.appWidgetId, ChipCountToolWidget.class);
        // Two ups and one down from the start value of 0 give 1.
        taps("up_btn", "up_btn", "down_btn");
        assertEquals("1", text(R.id.content_tv));
        // Tapping head_img resets to the configured reset_count of 7, not to zero.
        taps("head_img");
        assertEquals("7", text(R.id.content_tv));
        config.put("up_down_button", false);
        config.save();
        // Rebuilds the host view from the widget's last RemoteViews, as on a rotation, before
        // refresh() renders with up_down_button turned off.
        home.widgets.reconstructWidgetViewAsIfPhoneWasRotated(home.appWidgetId);
        SDKWidgetProvider.obtain(home.app, home.appWidgetId).refresh();
        assertEquals(View.GONE, home.widgetView().findViewById(R.id.up_btn).getVisibility());
        // With the buttons hidden, these three taps take the count from 7 to 8.
        taps("chip_layout", "chip_layout", "head_img");
        assertEquals("8", text(R.id.content_tv));
    }

    @Test
    public void chipTextFormatThatCantTakeTheCountShowsItAlone() {
        DesignConfig config = new DesignConfig(home.app, home.appWidgetId);
        // The lone trailing % cannot be processed by String.format, so the widget has to fall back
        // to showing the bare count.
        config.put("text_format", "共%d次 %");
        config.save();
        SDKWidgetProvider.bind(home.app, home.appWidgetId, ChipCountToolWidget.class);
        home.tap("up_btn");
        assertEquals("1", text(R.id.content_tv));
    }

    @Test
    public void chipLayoutForEachEdge() {
        SDKWidgetProvider.bind(home.app, home.appWidgetId, ChipCountToolWidget.class);
        // All four edge layouts must still render content_tv, showing the untouched count of 0.
        for (int gravity : new int[]{Gravity.LEFT, Gravity.RIGHT, Gravity.TOP, Gravity.BOTTOM}) {
            DesignConfig config = new DesignConfig(home.app, home.appWidgetId);
            config.put("gravity", gravity);
            config.save();
            SDKWidgetProvider.obtain(home.app, home.appWidgetId).refresh();
            assertEquals("0", text(R.id.content_tv));
        }
    }

    @Test
    public void blockCounterCountIsKeptAcrossRestarts() {
        SDKWidgetProvider.bind(home.app, home.appWidgetId, BlockCountToolWidget.class);
        // Two taps on the title and one on the number leave the count at 1.
        taps("title_tv", "title_tv", "count_num_tv");
        assertEquals("1", text(R.id.count_num_tv));
        // A fresh instance is rendered off-screen into a detached view, so the count it shows must
        // come from storage, not from the instance that counted.
        BaseWidget restarted = SDKWidgetProvider.create(BlockCountToolWidget.class, home.app, home.appWidgetId);
        View view = restarted.render().apply(home.app, null);
        assertEquals("1", ((TextView) view.findViewById(R.id.count_num_tv)).getText().toString());
    }

    @Test
    public void cardCounterAddsSubtractsAndResets() {
        SDKWidgetProvider.bind(home.app, home.appWidgetId, CardCountToolWidget.class);
        // Two taps on the card and one on the number leave 1; a title tap then resets to 0.
        taps("parent_layout", "parent_layout", "count_num_tv");
        assertEquals("1", text(R.id.count_num_tv));
        taps("title_tv");
        assertEquals("0", text(R.id.count_num_tv));
    }

    @Test
    public void launcherSettingsOpenTheWholeDesigner() throws Exception {
        SDKWidgetProvider.bind(home.app, home.appWidgetId, BlockCountToolWidget.class);
        // Simulates the launcher's configure action for the bound slot.
        home.configure();
        assertTrue(home.activity instanceof WidgetDesignActivity);
        // Every section title in the widget's design spec has to appear somewhere on the designer
        // screen.
        for (DesignSpec.Section section : WidgetDesignActivity.designOf(SDKWidgetProvider.obtain(home.app, home.appWidgetId)).sections) {
            assertNotNull(home.find(home.screen(), section.title));
        }
        home.type("text_size", "30");
        home.tap("保存");
        home.activity.finish();
        TextView title = home.widgetView().findViewById(R.id.title_tv);
        // The saved size of 30 is applied in sp, so the expected pixel size is converted with the
        // display metrics and compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, home.app.getResources().getDisplayMetrics()), title.getTextSize(), 0.01);
    }

    @Test
    public void designerChangesTheCounterAndRefusesAWordForANumber() {
        DesignConfig config = new DesignConfig(home.app, home.appWidgetId);
        config.put("reset_count", 3);
        config.save();
        SDKWidgetProvider.bind(home.app, home.appWidgetId, ChipCountToolWidget.class);
        // With the up/down buttons shown, tapping chip_layout opens the designer instead of
        // counting.
        taps("up_btn", "chip_layout");
        assertTrue(home.activity instanceof WidgetDesignActivity);
        home.type("text_size", "20");
        home.type("text_format", "第%d次");
        home.type("text_color", "#FF0000");
        // A word in a numeric field is rejected with a toast naming the 重置数值 field, while the
        // other three fields are still saved.
        home.type("reset_count", "five");
        home.tap("保存");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("重置数值"));
        TextView content = home.widgetView().findViewById(R.id.content_tv);
        assertEquals("第1次", content.getText().toString());
        assertEquals(0xFFFF0000, content.getCurrentTextColor());
        DesignConfig saved = new DesignConfig(home.app, home.appWidgetId);
        assertEquals(20, (int) saved.get("text_size", Integer.class, 0));
        // reset_count keeps its earlier value of 3 rather than taking the refused input.
        assertEquals(3, (int) saved.get("reset_count", Integer.class, -1));
        home.activity.finish();
        home.tap("head_img");
        // The head_img reset uses the kept value 3 and the new format, giving 第3次.
        assertEquals("第3次", text(R.id.content_tv));
    }
}
