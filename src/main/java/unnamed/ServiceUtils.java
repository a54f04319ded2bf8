/*
 * Reports whether a given service component is among the system's enabled notification listeners.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/** Whether the user has granted the app's notification listener access. */
public class ServiceUtils {
    public static boolean isServiceEnabled(Context context, Class<?> service) {
        ComponentName component = new ComponentName(context, service);
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // The setting holds colon-separated flattened component names and may be null, so null is
        // split as an empty string and the method returns false.
        for (String name : TextUtils.split(enabled == null ? "" : enabled, ":")) {
            if (component.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
