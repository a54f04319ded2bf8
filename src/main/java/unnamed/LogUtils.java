/*
 * Writes debug and error messages to the Android log under one fixed tag.
 */
package unnamed;

import android.util.Log;

/** The app's log. */
public class LogUtils {
    public static final String TAG = "RaccoonWidget";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        // String.valueOf logs a null message as the text "null".
        Log.e(TAG, String.valueOf(message));
    }
}
