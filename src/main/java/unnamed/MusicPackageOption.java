package unnamed;

import android.text.TextUtils;

/** The music app: the one chosen in the designer, else the one last found playing. */
public class MusicPackageOption {
    public static final String KEY = "launch_app_package_name";

    public static String getMusicPackage(WidgetStore store, WidgetConfig config) {
        String chosen = config.get(KEY, String.class, null);
        return TextUtils.isEmpty(chosen) ? store.getString("cur_music_pkg", null) : chosen;
    }
}
