/*
 * Builds a single designer section of text, alignment and background options, each keyed by its
 * style class's KEY.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

/** The options of the Baidu and Douyin hot lists. */
public class BaiduHotDesign extends DesignSpec {
    public BaiduHotDesign(Context context) {
        // The alignment option stores a raw Gravity value: 3 is LEFT, 1 is CENTER_HORIZONTAL (the
        // default) and 5 is RIGHT.
        section("热搜",
                number(FontSizeStyle.KEY, "文字大小", 14),
                color(FontColorStyle.KEY, "文字颜色", 0xFF222222),
                number(ItemPaddingStyle.KEY, "行间距 (dp)", 6),
                number(GravityStyle.KEY, "对齐 (左 3, 中 1, 右 5)", Gravity.CENTER_HORIZONTAL),
                toggle(SquareStyle.KEY, "背景遮罩", false),
                color(BgColorOption.KEY, "背景颜色", 0xFFFFFF),
                number(BgAlphaOption.KEY, "背景透明度 (0-255)", 255));
    }
}
