package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.xxxlin.core.utils.ToastUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Starts other apps. */
public class LaunchUtils {
    /** Opens the uri; when no app takes it, shows failMessage (if any) and gives false. */
    public static boolean openUri(Context context, String uri, String failMessage) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            if (!TextUtils.isEmpty(failMessage)) {
                ToastUtils.show(failMessage, Toast.LENGTH_SHORT);
            }
            return false;
        }
    }

    public static boolean tryOpenUri(Context context, String uri) {
        return openUri(context, uri, null);
    }

    public static boolean openBrowser(Context context, String url, String failMessage) {
        return openUri(context, url, failMessage);
    }

    /** Opens the Douyin app's search for the keyword. */
    public static boolean openDouyinSearch(Context context, String keyword, String failMessage) {
        return openUri(context, "snssdk1128://search/result?keyword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8), failMessage);
    }

    /** Starts the app of a package name, or the activity of a component "pkg/cls", in a new task. */
    public static void launch(Context context, String name) {
        AppLauncher.launch(context, name);
    }
}
