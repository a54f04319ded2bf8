package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Starts other apps. */
public class LaunchUtils {
    /** Starts the app of a package name, or the activity of a component "pkg/cls", in a new task. */
    public static void launch(Context context, String launch) {
        ComponentName component = ComponentName.unflattenFromString(launch);
        Intent intent = component != null ? new Intent(Intent.ACTION_MAIN).setComponent(component)
                : context.getPackageManager().getLaunchIntentForPackage(launch);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
