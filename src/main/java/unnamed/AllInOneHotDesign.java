/*
 * Declares the all-in-one hot list's designer options in two sections. The first holds text and
 * background styling; the second holds one hide switch per platform.
 */
package unnamed;

import android.content.Context;

/** The options of the all-in-one hot list, and which of its five platforms are hidden. */
public class AllInOneHotDesign extends DesignSpec {
    public AllInOneHotDesign(Context context) {
        section("热搜榜",
                number(TextSizeStyle.KEY, "文字大小", 14),
                color(TextColorStyle.KEY, "文字颜色", 0xFF222222),
                number(ItemSpacingStyle.KEY, "行间距 (dp)", 6),
                number(CornerRadiusStyle.KEY, "圆角 (dp)", 1),
                toggle(NightModeStyle.KEY, "夜间遮罩", false),
                color(BgColorOption.KEY, "背景颜色", 0xFFFFFF),
                number(BgAlphaOption.KEY, "背景透明度 (0-255)", 255));
        // Each key here must stay "hide_" plus an entry of AllInOneHotRepository.SOURCES, which
        // reads these keys to build the hidden-platform flags. Every switch defaults to false, so
        // all platforms show.
        section("隐藏的平台",
                toggle("hide_weibo", "隐藏微博", false),
                toggle("hide_douyin", "隐藏抖音", false),
                toggle("hide_baidu", "隐藏百度", false),
                toggle("hide_zhihu", "隐藏知乎", false),
                toggle("hide_bili", "隐藏哔哩哔哩", false));
    }
}
