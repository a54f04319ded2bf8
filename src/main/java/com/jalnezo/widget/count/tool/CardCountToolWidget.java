/*
 * Renders a card-style counter: a configurable background card, an optional square, a large count
 * and a title, with the count stored under "count" in the widget's store. createRemoteViews builds
 * the card background as a separate BackgroundViews, inserts it into bg_layout, and applies
 * padding, square visibility and text options. Taps on the root, the number and the title reach
 * onItemClick, which adds one, subtracts one or resets to zero. It then calls refresh so the views
 * are rebuilt from the new count.
 */
package com.jalnezo.widget.count.tool;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;

import unnamed.BackgroundViews;
import unnamed.CardCountToolStyle;
import unnamed.CardPaddingOption;
import unnamed.CellChains;
import unnamed.DesignWidget;
import unnamed.ImageCell;
import unnamed.LayoutCell;
import unnamed.LayoutWidgetViews;
import unnamed.RenderParams;
import unnamed.ShowSquareOption;
import unnamed.TextColorOption;
import unnamed.TextSizeOption;
import unnamed.TextViewCell;
import unnamed.TitleOption;
import unnamed.ViewCell;
import unnamed.WidgetConfig;
import unnamed.WidgetInfo;
import unnamed.WidgetDesign;
import unnamed.WidgetViews;

@WidgetDesign(CardCountToolStyle.class)
@WidgetInfo(
        widgetDescription = "",
        widgetId = 47,
        searchId = 1047,
        widgetName = "计数器#3",
        needWidth = 2, previewWidth = 4,
        needHeight = 2, previewHeight = 2)
public class CardCountToolWidget extends DesignWidget {

    public CardCountToolWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreview(RenderParams params) {
        return createDefaultPreview(params);
    }

    @Override
    public WidgetViews createRemoteViews(RenderParams params) {
        WidgetConfig config = params.config;
        // When unset, the square is hidden and the card padding is 1.
        boolean showSquare = ShowSquareOption.get(config, false);
        int padding = CardPaddingOption.get(config, 1);
        BackgroundViews cardBgView = new BackgroundViews(this, params, false, true);
        cardBgView.background.applyParams(params);

        LayoutWidgetViews remoteViews = new LayoutWidgetViews(this, R.layout.appwidget_count_tool_card);

        HashMap<Integer, ViewCell> viewMap = new HashMap<>();
        LayoutCell parentCell = new LayoutCell(remoteViews, R.id.parent_layout);
        ImageCell squareCell = CellChains.putParentThenImage(R.id.parent_layout, viewMap, parentCell, remoteViews, R.id.square);
        ViewCell bgLayoutCell = CellChains.putImageThenFrame(R.id.square, viewMap, squareCell, remoteViews, R.id.bg_layout);
        viewMap.put(R.id.bg_layout, bgLayoutCell);

        TextViewCell countNumTvCell = new TextViewCell(remoteViews, R.id.count_num_tv);
        TextViewCell titleCell = CellChains.putTextThenText(R.id.count_num_tv, viewMap, countNumTvCell, remoteViews, R.id.title_tv);
        viewMap.put(R.id.title_tv, titleCell);

        // Clearing bg_layout first leaves the freshly built card background as its only child.
        bgLayoutCell.removeAllViews();
        bgLayoutCell.views.addView(bgLayoutCell.viewId, cardBgView);

        parentCell.setPadding(padding);

        squareCell.setVisibility(showSquare ? View.VISIBLE : View.GONE);

        //字体颜色与大小
        int textClr = TextColorOption.get(params);
        int cfgTextSize = TextSizeOption.get(config, 14);

        //数字
        countNumTvCell.setTextColor(textClr);
        // The number is 10 units larger than the title; at the default size 14 it is 24.
        countNumTvCell.setTextSize(cfgTextSize + 10);

        //标题
        titleCell.setTextColor(textClr);
        titleCell.setTextSize(cfgTextSize);
        titleCell.setText(TitleOption.get(config, context.getString(R.string.design_counter)));

        //点击
        int count = store.getInt("count", 0);
        countNumTvCell.setText(String.valueOf(count));
        Intent intent = new Intent();
        // The root, the number and the title each get a fill-in intent, so onItemClick can tell
        // the three taps apart by viewId.
        intent = CellChains.setFillInThenNew(parentCell.views, parentCell.viewId, intent);
        intent = CellChains.setFillInThenNew(countNumTvCell.views, countNumTvCell.viewId, intent);
        titleCell.views.setOnClickFillInIntent(titleCell.viewId, intent);

        return remoteViews;
    }

    @Override
    public void onItemClick(Context context, Intent intent, int viewId) {
        // Starting from a count of 5, a tap on the root stores 6, a tap on the number stores 4,
        // and a tap on the title stores 0. refresh runs after every tap, even for an unknown
        // viewId that changed nothing.
        int count = store.getInt("count", 0);
        if (viewId == R.id.parent_layout) {
            store.putInt("count", ++count);
        } else if (viewId == R.id.count_num_tv) {
            store.putInt("count", --count);
        } else if (viewId == R.id.title_tv) {
            store.putInt("count", 0);
        }
        refresh();
    }
}
