package unnamed;

import android.util.Log;

/** The app's debug log. */
public class Logger {
    public static void debug(String message) {
        Log.d(LogUtils.TAG, message);
    }
}
