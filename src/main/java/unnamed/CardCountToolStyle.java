/*
 * Lists the card counter's options for the designer in one counter section. Besides the block
 * counter's title, text and background options, it adds a square toggle (default off) and a card
 * padding in pixels (default 1).
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;

/** The options of the card counter. */
public class CardCountToolStyle extends DesignSpec {
    public CardCountToolStyle(Context context) {
        section(context.getString(R.string.design_counter),
                text(TitleOption.KEY, "标题", context.getString(R.string.design_counter)),
                number(TextSizeOption.KEY, "文字大小", 14),
                color(TextColorOption.KEY, "文字颜色", 0xFF222222),
                color(BgColorOption.KEY, "背景颜色", 0xFFFFFF),
                number(BgAlphaOption.KEY, "背景透明度 (0-255)", 255),
                toggle(ShowSquareOption.KEY, "显示方块", false),
                number(CardPaddingOption.KEY, "卡片边距 (px)", 1));
    }
}
