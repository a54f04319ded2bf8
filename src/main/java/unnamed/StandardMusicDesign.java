/*
 * Declares the standard music widget's options in one designer section, each keyed by the option
 * class that reads it; colour and corner defaults come from StyleDefaults, and the gravity default
 * is 48 + 3 = 51, the top-left value the label names.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** The options of the standard music widget. */
public class StandardMusicDesign extends DesignSpec {
    public StandardMusicDesign(Context context) {
        section(context.getString(R.string.design_music),
                text(MusicPackageOption.KEY, "音乐应用包名 (空: 正在播放的应用)", ""),
                color(TextColorOption.KEY, "文字颜色", StyleDefaults.defaultTextColor()),
                number(CornerRadiusOption.KEY, "圆角 (dp)", StyleDefaults.defaultCornerRadius),
                toggle(AppIconOption.KEY, "显示应用图标", true),
                toggle(ShapeOption.KEY, "保持卡片形状", true),
                toggle(BlurOption.KEY, "关闭模糊背景", false),
                number(GravityOption.KEY, "位置 (左上 51, 居中 17)", Gravity.TOP | Gravity.LEFT));
    }
}
