/*
 * Lists the block counter's options for the designer in one section titled by the counter string.
 * The section holds the title, text size, text colour, background colour and background alpha,
 * each with its default. The background colour default carries no alpha bits, and alpha is a
 * separate number option.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;

/** The options of the block counter. */
public class BlockCountToolStyle extends DesignSpec {
    public BlockCountToolStyle(Context context) {
        section(context.getString(R.string.design_counter),
                text(TitleOption.KEY, "标题", context.getString(R.string.design_counter)),
                number(TextSizeOption.KEY, "文字大小", 14),
                color(TextColorOption.KEY, "文字颜色", 0xFF222222),
                color(BgColorOption.KEY, "背景颜色", 0xFFFFFF),
                number(BgAlphaOption.KEY, "背景透明度 (0-255)", 255));
    }
}
