/*
 * Wraps one private SharedPreferences file per app-widget id, named with a widget_ prefix, so each
 * widget's values stay apart from other widgets and from WidgetConfig's design_ files. Each put
 * writes one key and calls apply, which updates memory at once and writes to disk in the
 * background, so a later get already sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The per-widget store: the values a widget keeps for its app-widget id, persisted. */
public class WidgetStore {
    private final SharedPreferences prefs;

    public WidgetStore(Context context, int appWidgetId) {
        prefs = context.getSharedPreferences("widget_" + appWidgetId, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
