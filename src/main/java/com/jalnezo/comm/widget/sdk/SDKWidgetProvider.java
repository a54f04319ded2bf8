/*
 * Routes every app-widget callback to one live BaseWidget per id. widgetClass decides which class
 * an id shows from the privacy flag, the provider recorded for the id and the user's pick, all
 * kept in the widget_host preferences; obtain keeps the live widget in step with that class,
 * replacing it when the class differs. Updates, option changes, restores and clicks go through
 * obtain, and deletion releases the widget.
 */
package com.jalnezo.comm.widget.sdk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.widget.calendar.CalendarHolidayWidget;
import com.jalnezo.widget.config.ConfigWidget;
import com.jalnezo.widget.config.PrivacyPolicyTipWidget;
import com.jalnezo.widget.count.tool.BlockCountToolWidget;
import com.jalnezo.widget.count.tool.CardCountToolWidget;
import com.jalnezo.widget.count.tool.ChipCountToolWidget;
import com.jalnezo.widget.sentence.miui.MiuiSentence2x2Widget;
import com.jalnezo.widget.sentence.miui.MiuiSentence4x2Widget;
import com.jalnezo.widget.weather.ClockWeatherWidget1;
import com.jalnezo.widget.weather.ClockWeatherWidget2;
import com.jalnezo.widget.news.CardAllInOneHotWidget;
import com.jalnezo.widget.news.CardBaiduHotWidget;
import com.jalnezo.widget.news.CardDouyinHotWidget;
import com.jalnezo.widget.music.StandardMusicWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.BaseRemoteViews;
import unnamed.BaseWidget;
import unnamed.BindWidget;
import unnamed.WidgetInfo;

/**
 * The host of the widgets. A subclass with {@link BindWidget} always shows that widget; the plain
 * provider is a free slot that shows {@link ConfigWidget} until the user picks a widget for it.
 * Until the privacy policy is agreed to, every slot shows {@link PrivacyPolicyTipWidget}. One live
 * widget is kept per app-widget id.
 */
public class SDKWidgetProvider extends AppWidgetProvider {
    public static final String ACTION_CLICK = "com.example.raccoon.dialogwidget.action.WIDGET_CLICK";
    /** The widget classes of the app. */
    public static final List<Class<? extends BaseWidget>> WIDGETS = Arrays.asList(
            ConfigWidget.class, PrivacyPolicyTipWidget.class,
            ChipCountToolWidget.class, BlockCountToolWidget.class, CardCountToolWidget.class,
            MiuiSentence2x2Widget.class, MiuiSentence4x2Widget.class,
            ClockWeatherWidget1.class, ClockWeatherWidget2.class, CalendarHolidayWidget.class,
            CardBaiduHotWidget.class, CardDouyinHotWidget.class, CardAllInOneHotWidget.class,
            StandardMusicWidget.class);

    /** The live widgets by app-widget id, kept by the application. */
    private static Map<Integer, BaseWidget> live(Context context) {
        // The map lives on the application object, so widgets stay alive across broadcasts for as
        // long as the process does.
        return ((BaseApp) context.getApplicationContext()).liveWidgets;
    }

    private static SharedPreferences hostPrefs(Context context) {
        return context.getSharedPreferences("widget_host", Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAgreed(Context context) {
        return hostPrefs(context).getBoolean("privacy_agreed", false);
    }

    /** Keeps the agreement and shows every widget as itself. */
    public static void agreePrivacy(Context context) {
        hostPrefs(context).edit().putBoolean("privacy_agreed", true).apply();
        // apply has already updated the in-memory preferences, so obtain below sees the agreement.
        // Key "provider_42" gives substring(9) "42"; only ids recorded by keepProvider are
        // refreshed.
        for (String key : hostPrefs(context).getAll().keySet()) {
            if (key.startsWith("provider_")) {
                obtain(context, Integer.parseInt(key.substring(9))).refresh();
            }
        }
    }

    public static Class<? extends BaseWidget> widgetClass(Context context, int appWidgetId) {
        if (!isPrivacyAgreed(context)) {
            return PrivacyPolicyTipWidget.class;
        }
        try {
            // With no provider recorded the plain provider's name is used; it has no BindWidget,
            // so the pick decides.
            String provider = hostPrefs(context).getString("provider_" + appWidgetId, SDKWidgetProvider.class.getName());
            BindWidget bind = Class.forName(provider).getAnnotation(BindWidget.class);
            if (bind != null) {
                return bind.value();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // An id with no pick reads Integer.MIN_VALUE; unless a widget declares that widgetId, the
        // loop finds nothing and ConfigWidget is shown.
        int pick = hostPrefs(context).getInt("pick_" + appWidgetId, Integer.MIN_VALUE);
        for (Class<? extends BaseWidget> cls : WIDGETS) {
            if (cls.getAnnotation(WidgetInfo.class).widgetId() == pick) {
                return cls;
            }
        }
        return ConfigWidget.class;
    }

    public static BaseWidget create(Class<? extends BaseWidget> cls, Context context, int appWidgetId) {
        try {
            // Each widget class needs a public constructor taking (Context, int).
            return cls.getConstructor(Context.class, int.class).newInstance(context, appWidgetId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live widget of the id; a new one, or one of another class, is started and loaded. */
    public static BaseWidget obtain(Context context, int appWidgetId) {
        Class<? extends BaseWidget> cls = widgetClass(context, appWidgetId);
        BaseWidget widget = live(context).get(appWidgetId);
        // Example: once privacy is agreed, a slot still holding PrivacyPolicyTipWidget now maps to
        // its picked class, so the old widget is released and a new one made.
        if (widget == null || widget.getClass() != cls) {
            if (widget != null) {
                widget.onRelease();
            }
            widget = create(cls, context, appWidgetId);
            // Stored before onStart and onDataUpdate, so isLive is already true for the new widget
            // while it starts.
            live(context).put(appWidgetId, widget);
            widget.onStart(widget.getStyleConfig());
            widget.onDataUpdate(widget.getDesignData());
        }
        return widget;
    }

    public static boolean isLive(BaseWidget widget) {
        // Identity check: a widget that obtain replaced or onDeleted removed is no longer live.
        return live(widget.context).get(widget.appWidgetId) == widget;
    }

    /** Binds the widget class that the user picked to a free slot and shows it there. */
    public static void bind(Context context, int appWidgetId, Class<? extends BaseWidget> cls) {
        // Only the widgetId number is kept; widgetClass maps it back through WIDGETS, so the class
        // must be in that list to show.
        hostPrefs(context).edit().putInt("pick_" + appWidgetId, cls.getAnnotation(WidgetInfo.class).widgetId()).apply();
        obtain(context, appWidgetId).refresh();
    }

    /** Hands an app-wide action, such as ACTION_LOGIN, to every live widget. */
    public static void dispatchAction(Context context, String action, Bundle extras) {
        // Iterates a copy, so changes to the live map made during onAction do not disturb the
        // loop.
        for (BaseWidget widget : new ArrayList<>(live(context).values())) {
            widget.onAction(action, extras);
        }
    }

    /** Remembers that this provider hosts the id, so that a bound provider's widget shows there. */
    private void keepProvider(Context context, int appWidgetId) {
        // Uses the runtime class, so a BindWidget subclass records its own name and widgetClass
        // finds its annotation.
        hostPrefs(context).edit().putString("provider_" + appWidgetId, getClass().getName()).apply();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            // Recorded before obtain so widgetClass already sees this provider for a new id.
            keepProvider(context, id);
            // Read before obtain to tell a freshly made widget, which always refreshes, from a
            // running one that refreshes only when onCheckUpdate says so.
            BaseWidget running = live(context).get(id);
            BaseWidget widget = obtain(context, id);
            if (widget != running || widget.onCheckUpdate(widget.getDesignData())) {
                widget.refresh();
            }
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        obtain(context, appWidgetId).refresh();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            // remove returns null for an id that had no live widget.
            BaseWidget widget = live(context).remove(id);
            if (widget != null) {
                widget.onRelease();
            }
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // Old and new ids are paired by index; this provider's name is passed as both the old and
        // the new provider.
        for (int i = 0; i < newWidgetIds.length; i++) {
            keepProvider(context, newWidgetIds[i]);
            obtain(context, newWidgetIds[i]).onRestored(oldWidgetIds[i], newWidgetIds[i], getClass().getName(), getClass().getName());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLICK.equals(intent.getAction())) {
            int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            obtain(context, id).onItemClick(context, intent, intent.getIntExtra(BaseRemoteViews.EXTRA_VIEW_ID, 0));
        } else if (ACTION_ITEM_CLICK.equals(intent.getAction())) {
            int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // Row clicks also carry the row position, -1 when absent.
            obtain(context, id).onItemClick(context, intent, id, intent.getIntExtra(BaseRemoteViews.EXTRA_VIEW_ID, 0), intent.getIntExtra(BaseRemoteViews.EXTRA_POSITION, -1));
        } else {
            // Anything else, including the standard update, options, deleted and restored
            // broadcasts, goes to AppWidgetProvider, which calls the methods above.
            super.onReceive(context, intent);
        }
    }

    /** The template action of list rows: a row's fill-in intent reaches the widget's onItemClick with its position. */
    public static final String ACTION_ITEM_CLICK = "com.example.raccoon.dialogwidget.action.WIDGET_ITEM_CLICK";
}
