/*
 * Renders a counter widget: a tinted block background, a large count and a title, with the count
 * kept in the widget's store under "count". createPreview draws a static look-alike from a view
 * binding, while createRemoteViews reads the style options and the stored count. Tapping the
 * number or the title goes to onItemClick, which changes the stored count and calls refresh so
 * createRemoteViews runs again with the new value.
 */
package com.jalnezo.widget.count.tool;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.count.tool.databinding.AppwidgetCountToolBlockPreviewBinding;

import java.util.HashMap;

import unnamed.BgAlphaOption;
import unnamed.BgColorOption;
import unnamed.BlockCountToolStyle;
import unnamed.CellChains;
import unnamed.DesignWidget;
import unnamed.ImageCell;
import unnamed.LayoutCell;
import unnamed.LayoutWidgetViews;
import unnamed.RenderParams;
import unnamed.TextColorOption;
import unnamed.TextSizeOption;
import unnamed.TextViewCell;
import unnamed.TitleOption;
import unnamed.ViewCell;
import unnamed.WidgetConfig;
import unnamed.WidgetInfo;
import unnamed.WidgetDesign;
import unnamed.WidgetViews;

/**
 * 积木样式数字计数器
 */
@WidgetDesign(BlockCountToolStyle.class)
@WidgetInfo(
        widgetDescription = "",
        widgetId = 29,
        searchId = 1029,
        widgetName = "计数器#2",
        needWidth = 2, previewWidth = 4,
        needHeight = 1, previewHeight = 1)
public class BlockCountToolWidget extends DesignWidget {

    public BlockCountToolWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreview(RenderParams params) {
        // The preview always shows "0" and the default title, using only the colors from params
        // rather than the saved count or text size.
        AppwidgetCountToolBlockPreviewBinding vb = AppwidgetCountToolBlockPreviewBinding.inflate(LayoutInflater.from(params.context));

        vb.blockBgImg.setColorFilter(params.bgColor);
        vb.titleTv.setText(context.getString(R.string.design_counter));
        vb.titleTv.setTextColor(params.textColor);

        vb.countNumTv.setText("0");
        vb.countNumTv.setTextColor(params.textColor);
        return vb.getRoot();
    }

    @Override
    public WidgetViews createRemoteViews(RenderParams params) {
        WidgetConfig config = params.config;

        LayoutWidgetViews remoteViews = new LayoutWidgetViews(this, R.layout.appwidget_count_tool_block);

        HashMap<Integer, ViewCell> viewMap = new HashMap<>();
        ImageCell bgImgCell = CellChains.putParentThenImage(R.id.parent_layout, viewMap, new LayoutCell(remoteViews, R.id.parent_layout), remoteViews, R.id.block_bg_img);
        TextViewCell countNumCell = CellChains.putBackgroundThenText(R.id.block_bg_img, viewMap, bgImgCell, remoteViews, R.id.count_num_tv);
        TextViewCell titleCell = CellChains.putTextThenText(R.id.count_num_tv, viewMap, countNumCell, remoteViews, R.id.title_tv);
        viewMap.put(R.id.title_tv, titleCell);

        bgImgCell.applyParams(params);
        // When unset, the background color defaults to 0xFFFFFF and the alpha to 0xFF (255, fully
        // opaque).
        bgImgCell.setColor(BgColorOption.get(config, 0xFFFFFF));
        bgImgCell.setImageAlpha(BgAlphaOption.get(config, 0xFF));

        int textClr = TextColorOption.get(params);
        int cfgTextSize = TextSizeOption.get(config, 14);

        countNumCell.setTextColor(textClr);
        // The number is drawn 6 units larger than the title; with the default size 14, the title
        // is 14 and the number 20.
        countNumCell.setTextSize(6 + cfgTextSize);

        titleCell.setTextColor(textClr);
        titleCell.setText(TitleOption.get(config, context.getString(R.string.design_counter)));
        titleCell.setTextSize(cfgTextSize);

        int count = store.getInt("count", 0);
        countNumCell.setText(String.valueOf(count));

        Intent intent = new Intent();
        // Both the number and the title get fill-in click intents, and onItemClick tells the two
        // taps apart only by viewId.
        intent = CellChains.setFillInThenNew(countNumCell.views, countNumCell.viewId, intent);
        titleCell.views.setOnClickFillInIntent(titleCell.viewId, intent);
        return remoteViews;
    }


    @Override
    public void onItemClick(Context context, Intent intent, int viewId) {
        // Tapping the number subtracts one and tapping the title adds one. There is no lower
        // bound, so a count of 0 becomes -1. Any other view id leaves both the count and the views
        // untouched.
        if (viewId == R.id.count_num_tv) {
            int count = store.getInt("count", 0);
            store.putInt("count", count - 1);
            refresh();
        } else if (viewId == R.id.title_tv) {
            int count = store.getInt("count", 0);
            store.putInt("count", count + 1);
            refresh();
        }
    }
}
