/*
 * Lists the chip counter's options for the designer in one counter section. These are text size
 * and colour, background colour and alpha, edge gravity (default Gravity.LEFT), padding, avatar
 * size and image path, plus/minus buttons, bold, a %d text format and a reset value. The avatar
 * path and format use literal keys.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** The options of the chip counter. */
public class ChipCountToolStyle extends DesignSpec {
    public ChipCountToolStyle(Context context) {
        section(context.getString(R.string.design_counter),
                number(TextSizeOption.KEY, "文字大小", 14),
                color(TextColorOption.KEY, "文字颜色", 0xFF222222),
                color(BgColorOption.KEY, "背景颜色", 0xFFFFFF),
                number(BgAlphaOption.KEY, "背景透明度 (0-255)", 255),
                number(GravityOption.KEY, "靠边位置 (左 3, 右 5, 上 48, 下 80)", Gravity.LEFT),
                number(ChipPaddingOption.KEY, "边距 (px)", 16),
                number(HeadSizeOption.KEY, "头像大小 (dp)", 40),
                text("head", "头像图片路径", ""),
                toggle(UpDownButtonOption.KEY, "显示加减按钮", true),
                toggle(BoldOption.KEY, "粗体", false),
                text("text_format", "文字格式", "%d"),
                number(ResetCountOption.KEY, "重置数值", 0));
    }
}
