/*
 * openUrl forwards to openBrowser unchanged, so it returns false and shows failMessage when no app
 * takes the url.
 */
package unnamed;

import android.content.Context;

/** Another name of {@link LaunchUtils}. */
public class ExternalLauncher extends LaunchUtils {
    public static boolean openUrl(Context context, String url, String failMessage) {
        return openBrowser(context, url, failMessage);
    }
}
