package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The all-in-one list's platforms: flag 1 weibo, 2 douyin, 4 baidu, 8 zhihu, 16 bili (the source
 * names). The design hides a platform with the switch "hide_" + its source name.
 */
public class AllInOneHotRepository extends HotDataApi {
    public static final String[] SOURCES = {"weibo", "douyin", "baidu", "zhihu", "bili"};

    /** The flags of the hidden platforms. */
    public static int getPlatformFlags(WidgetConfig style) {
        int flags = 0;
        for (int i = 0; i < SOURCES.length; i++) {
            if (style.get("hide_" + SOURCES[i], Boolean.class, false)) {
                flags |= 1 << i;
            }
        }
        return flags;
    }

    /** The source names of the platforms shown. */
    public static List<String> getSources(WidgetConfig style) {
        List<String> sources = new ArrayList<>();
        for (int i = 0; i < SOURCES.length; i++) {
            if (!MiscUtils.hasFlag(getPlatformFlags(style), 1 << i)) {
                sources.add(SOURCES[i]);
            }
        }
        return sources;
    }

    /** The flag, unless its platform is hidden: then the first platform shown. */
    public static int resolveFlag(int flag, WidgetConfig style) {
        int hidden = getPlatformFlags(style);
        for (int i = 0; MiscUtils.hasFlag(hidden, flag) && i < SOURCES.length; i++) {
            if (!MiscUtils.hasFlag(hidden, 1 << i)) {
                return 1 << i;
            }
        }
        return flag;
    }
}
