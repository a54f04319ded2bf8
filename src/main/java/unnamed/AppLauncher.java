/*
 * Starts either an app's launcher activity or an explicit component from one stored name, and
 * shows a toast when nothing can be started.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.xxxlin.core.utils.ToastUtils;

/** Starts the app named by its package, or the activity named "package/class". */
public class AppLauncher {
    public static void launch(Context context, String name) {
        // A name with a slash, such as "com.a/.Main", is parsed as a component. A name without one
        // uses the package's launch intent, which is null when it has none.
        Intent intent = name.indexOf('/') < 0 ? context.getPackageManager().getLaunchIntentForPackage(name)
                : new Intent(Intent.ACTION_MAIN).setComponent(ComponentName.unflattenFromString(name));
        if (intent == null) {
            ToastUtils.show(R.string.app_not_found);
            return;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
