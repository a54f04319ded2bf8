/*
 * Builds one Weibo hot-list row by passing the item's word, count, label and a label colour to
 * HotItemViews.
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;

/** A Weibo row; a tap hands its word as "keyword". */
public class WeiboHotItemViews extends HotItemViews {
    public WeiboHotItemViews(BaseWidget widget, RenderData params, int position, AllInOneHotResp.DataDTO.WeiboDTO item) {
        // A label equal to 新 gets purple 0xFFAB47BC; any other label, null included since the
        // literal is the receiver, gets red 0xFFEF5350.
        super(widget, R.layout.appwidget_news_card_weibo_hot_item, params, position, item.getWord(), String.valueOf(item.getNum()),
                item.getLabel(), "新".equals(item.getLabel()) ? 0xFFAB47BC : 0xFFEF5350);
        setClickIntent(R.id.weibo_item_parent_layout, new Intent().putExtra("keyword", item.getWord()));
    }
}
