/*
 * Builds one Douyin hot-list row by mapping the item onto the shared HotItemViews row. The label
 * code picks both the badge character and its tint, from two tables indexed by the same code.
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;

/** A Douyin row; the badge by label code (1 新, 2 荐, 3 热, 5 首, 8 独); a tap hands its word as "word". */
public class DouyinHotItemViews extends HotItemViews {
    /**
     * Each label code indexes one character, so label 3 gives "热". Blank slots trim to "", so
     * label 4 gives no badge, and the row hides its flag.
     */
    private static final String BADGES = " 新荐热 首  独";
    private static final int[] COLORS = {0, 0xFFAB47BC, 0xFFFFB74D, 0xFFEF5350, 0, 0xFFE57373, 0, 0, 0xFFFF9800};

    public DouyinHotItemViews(BaseWidget widget, RenderData params, int position, AllInOneHotResp.DataDTO.DouyinDTO item) {
        // A null hot value becomes "", and an unknown label gets colour 0, so no argument reaches
        // the row as null.
        super(widget, R.layout.appwidget_news_card_douyin_hot_item, params, position, item.getWord(), item.getHothum() == null ? "" : item.getHothum(),
                badge(item.getLabel()), known(item.getLabel()) ? COLORS[item.getLabel()] : 0);
        setClickIntent(R.id.douyin_item_parent_layout, new Intent().putExtra("word", item.getWord()));
    }

    private static boolean known(Integer label) {
        // Limits the code to 1..8, the indices both tables share. A null, 0 or 9 falls back to no
        // badge.
        return label != null && label > 0 && label < COLORS.length;
    }

    private static String badge(Integer label) {
        return known(label) ? BADGES.substring(label, label + 1).trim() : "";
    }
}
