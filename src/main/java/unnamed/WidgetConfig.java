package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.invoke.MethodType;
import java.util.HashMap;
import java.util.Map;

/**
 * A widget's design config: the option values that the designer saved for one app-widget id. It is
 * an in-memory copy: put changes only this copy until save() writes it back.
 */
public class WidgetConfig {
    public final Map<String, Object> values = new HashMap<>();
    private final SharedPreferences prefs;

    public WidgetConfig(Context context, int appWidgetId) {
        prefs = context.getSharedPreferences("design_" + appWidgetId, Context.MODE_PRIVATE);
        values.putAll(prefs.getAll());
    }

    /** The stored value, or def when there is none or it is of another type. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type, T def) {
        Object value = values.get(key);
        Class<?> boxed = MethodType.methodType(type).wrap().returnType();
        return boxed.isInstance(value) ? (T) value : def;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void save() {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v != null) editor.putString(e.getKey(), v.toString());
        }
        editor.apply();
    }
}
