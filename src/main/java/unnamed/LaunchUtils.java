package unnamed;

import android.content.Context;

/** Starts other apps. */
public class LaunchUtils {
    /** Starts the app of a package name, or the activity of a component "pkg/cls", in a new task. */
    public static void launch(Context context, String launch) {
        AppLauncher.launch(context, launch);
    }
}
