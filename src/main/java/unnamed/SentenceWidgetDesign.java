/*
 * Declares the sentence widgets' options in one designer section, each keyed by the feature class
 * that reads it; the gravity numbers are Gravity flags, so the defaults equal 17 (centre) and 5
 * (right).
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** The options of the sentence widgets. */
public class SentenceWidgetDesign extends DesignSpec {
    public SentenceWidgetDesign(Context context) {
        section(context.getString(R.string.design_sentence),
                toggle(AutoRefreshFeature.KEY, "自动刷新", false),
                number(ContentGravityFeature.KEY, "句子位置 (左 3, 中 17, 右 5)", Gravity.CENTER),
                number(FromGravityFeature.KEY, "来源位置 (左 3, 中 17, 右 5)", Gravity.RIGHT),
                toggle(DarkModeFeature.KEY, "深色模式", false),
                toggle(ShowFromFeature.KEY, "显示来源", true));
    }
}
