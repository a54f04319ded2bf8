/*
 * Fills one hot-list row from the render's text colour, text size and row spacing. The four text
 * views get rank, title, hot value and badge, each styled from one base colour and size. Then the
 * title padding, badge visibility and badge tint are set.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

/** One row of a hot list: rank "01", "02"..., title, hot value and a badge (none when empty). */
public class HotItemViews extends WidgetRemoteViews {
    public HotItemViews(BaseWidget widget, int layoutId, RenderParams params, int position, String title, String hot, String badge, int badgeColor) {
        super(widget, layoutId, position);
        int color = TextColorStyle.get(params);
        int size = TextSizeStyle.get(params.style, 14);
        int padding = MiscUtils.dpToPx(widget.context, ItemSpacingStyle.get(params.style, 6));
        int[] ids = {R.id.num_tv, R.id.title_tv, R.id.hot_num_tv, R.id.flag_tv};
        // Position is zero-based, so position 0 shows "01".
        CharSequence[] texts = {String.format("%02d", position + 1), title, hot, badge};
        // An alpha of 179 out of 255 dims the hot value to about 70%. The badge text is always
        // white over its tinted image.
        int[] colors = {color, color, ColorHelper.withAlpha(color, 179), 0xFFFFFFFF};
        // With the default size of 14, the sizes come out as 13, 14, 12 and 12 sp.
        int[] sizes = {size - 1, size, size - 2, size - 2};
        for (int i = 0; i < ids.length; i++) {
            setTextViewText(ids[i], texts[i]);
            setTextColor(ids[i], colors[i]);
            setTextViewTextSize(ids[i], TypedValue.COMPLEX_UNIT_SP, sizes[i]);
        }
        setViewPadding(R.id.title_tv, 0, padding, 0, padding);
        // INVISIBLE keeps the badge's space in the layout even when there is no badge.
        setViewVisibility(R.id.flag_layout, TextUtils.isEmpty(badge) ? View.INVISIBLE : View.VISIBLE);
        setImageTint(R.id.flag_img, badgeColor);
    }
}
