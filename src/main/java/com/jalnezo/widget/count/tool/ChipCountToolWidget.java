/*
 * Renders a chip-shaped counter with an avatar, a formatted count and optional up and down
 * buttons, with the count stored under "count" in the widget's store. createRemoteViews picks one
 * of four layouts from the configured edge gravity, then applies colors, sizes, the avatar image,
 * padding and click wiring. onItemClick reads the config again to decide what each tap does. With
 * the buttons shown, the avatar resets the count and the chip opens the config; without them, the
 * chip adds one and the avatar subtracts one. Every tap ends in refresh, which rebuilds the views
 * from the stored count.
 */
package com.jalnezo.widget.count.tool;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.count.tool.databinding.AppwidgetCountToolChipLeftPreviewBinding;

import java.util.HashMap;
import java.util.IllegalFormatException;

import unnamed.BgAlphaOption;
import unnamed.BgColorOption;
import unnamed.BoldOption;
import unnamed.CellChains;
import unnamed.ChipCountToolStyle;
import unnamed.ChipPaddingOption;
import unnamed.DesignWidget;
import unnamed.DisplayUtils;
import unnamed.GravityOption;
import unnamed.HeadSizeOption;
import unnamed.IconCell;
import unnamed.ImageCell;
import unnamed.LayoutCell;
import unnamed.LayoutWidgetViews;
import unnamed.LogUtils;
import unnamed.RenderParams;
import unnamed.ResetCountOption;
import unnamed.TextColorOption;
import unnamed.TextSizeOption;
import unnamed.TextViewCell;
import unnamed.UpDownButtonOption;
import unnamed.ViewCell;
import unnamed.WidgetConfig;
import unnamed.WidgetInfo;
import unnamed.WidgetDesign;
import unnamed.WidgetViews;

@WidgetDesign(ChipCountToolStyle.class)
@WidgetInfo(
        widgetDescription = "",
        widgetId = 18,
        searchId = 1018,
        widgetName = "计数器#1",
        needWidth = 2, previewWidth = 4,
        needHeight = 1, previewHeight = 2)

public class ChipCountToolWidget extends DesignWidget {

    public ChipCountToolWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreview(RenderParams params) {
        // The preview always uses the left-edge layout and a count of "0", whatever gravity is
        // configured.
        AppwidgetCountToolChipLeftPreviewBinding vb = AppwidgetCountToolChipLeftPreviewBinding.inflate(LayoutInflater.from(params.context));

        vb.headImg.setImageResource(R.drawable.img_raccoon_circle);
        vb.contentTv.setText("0");
        vb.contentTv.setTextColor(params.textColor);
        vb.chipBgImg.setColorFilter(params.bgColor);
        vb.upBtn.setColorFilter(params.textColor);
        vb.downBtn.setColorFilter(params.textColor);

        return vb.getRoot();
    }

    @Override
    public WidgetViews createRemoteViews(RenderParams params) {
        WidgetConfig config = params.config;
        int edgeGravity = GravityOption.get(config, Gravity.LEFT);

        int layoutId;
        // Gravity picks which edge of the chip the avatar sits on. Any value other than the four
        // edges, such as Gravity.CENTER, falls back to the left layout, as the unset default does.
        switch (edgeGravity) {
            case Gravity.LEFT:
                layoutId = R.layout.appwidget_count_tool_chip_left;
                break;
            case Gravity.RIGHT:
                layoutId = R.layout.appwidget_count_tool_chip_right;
                break;
            case Gravity.TOP:
                layoutId = R.layout.appwidget_count_tool_chip_top;
                break;
            case Gravity.BOTTOM:
                layoutId = R.layout.appwidget_count_tool_chip_bottom;
                break;
            default:
                layoutId = R.layout.appwidget_count_tool_chip_left;
                break;
        }

        LayoutWidgetViews remoteViews = new LayoutWidgetViews(this, layoutId);

        HashMap<Integer, ViewCell> viewMap = new HashMap<>();
        LayoutCell chipLayoutCell = new LayoutCell(remoteViews, R.id.chip_layout);
        ImageCell chipBgImgCell = CellChains.putLayoutThenImage(R.id.chip_layout, viewMap, chipLayoutCell, remoteViews, R.id.chip_bg_img);
        viewMap.put(R.id.chip_bg_img, chipBgImgCell);
        ViewCell headImgCell = new IconCell(remoteViews, R.id.head_img);
        viewMap.put(R.id.head_img, headImgCell);
        TextViewCell contentTvCell = new TextViewCell(remoteViews, R.id.content_tv);
        viewMap.put(R.id.content_tv, contentTvCell);
        IconCell upBtnCell = new IconCell(remoteViews, R.id.up_btn);
        viewMap.put(R.id.up_btn, upBtnCell);
        IconCell downBtnCell = new IconCell(remoteViews, R.id.down_btn);
        viewMap.put(R.id.down_btn, downBtnCell);

        // When unset, the background color defaults to 0xFFFFFF at full alpha 255.
        int bgColor = BgColorOption.get(config, 0xFFFFFF);
        int bgAlpha = BgAlphaOption.get(config, 255);
        chipBgImgCell.setColor(bgColor);
        chipBgImgCell.setImageAlpha(bgAlpha);

        int textClr = TextColorOption.get(params);

        contentTvCell.setTextColor(textClr);
        upBtnCell.setTint(textClr);
        downBtnCell.setTint(textClr);

        //字体大小
        int cfgTextSize = TextSizeOption.get(config, 14);
        //头像大小
        int cfgHeadSize = HeadSizeOption.get(config, 40);
        // The avatar size, default 40dp, is converted to pixels and measured against a fixed 48dp
        // slot.
        int headImgSize = DisplayUtils.dpToPx(context, cfgHeadSize);
        int maxHeadSize = DisplayUtils.dpToPx(context, 48);

        //文字大小
        contentTvCell.setTextSizeWithUnit(TypedValue.COMPLEX_UNIT_SP, cfgTextSize);
        //头像
        remoteViews.setImagePath(R.id.head_img, config.get("head", String.class, ""), R.drawable.ic_launcher_circle_full);

        //头像外边距
        int margin = (int) ((maxHeadSize - headImgSize) / 2f);
        // Half the gap between the 48dp slot and the avatar goes on each side. At density 2, 96px
        // minus 80px gives a margin of 8px, and a head size above 48dp makes the margin negative.
        headImgCell.setMargin(margin);

        //背景
        if (edgeGravity == Gravity.LEFT || edgeGravity == Gravity.RIGHT) {
            //bg padding
            int padding = ChipPaddingOption.get(config, 16);
            // Only the side-edge layouts use the configurable padding, default 16; the top and
            // bottom layouts get a fixed padding of 1.
            chipLayoutCell.setPadding(padding);
        } else {
            chipLayoutCell.setPadding(1);
        }

        //是否显示加减按钮
        boolean isShowUpDownBtn = UpDownButtonOption.get(config, true);
        upBtnCell.setVisibility(isShowUpDownBtn ? View.VISIBLE : View.GONE);
        downBtnCell.setVisibility(isShowUpDownBtn ? View.VISIBLE : View.GONE);

        //内容文本
        boolean isBold = BoldOption.get(config, false);
        // The format gets exactly one int argument. One that can't take it, such as "%", "%f" or
        // "%d %d", shows the count alone.
        String textFormat = config.get("text_format", String.class, "%d");
        int count = store.getInt("count", 0);
        String text;
        try {
            // With the format "%d times" and a count of 3, this gives "3 times".
            text = String.format(textFormat, count);
        } catch (IllegalFormatException e) {
            text = String.valueOf(count);
        }
        contentTvCell.setBoldText(text, isBold);


        Intent intent = new Intent();
        // The avatar and both buttons get fill-in intents, so onItemClick can tell them apart by
        // viewId.
        intent = CellChains.setFillInThenNew(headImgCell.views, headImgCell.viewId, intent);
        intent = CellChains.setFillInThenNew(upBtnCell.views, upBtnCell.viewId, intent);
        downBtnCell.views.setOnClickFillInIntent(downBtnCell.viewId, intent);

        // This wires the chip's own tap. While editing, or when the buttons are hidden, the chip
        // gets a fill-in intent handled by onItemClick. Otherwise, a PendingIntent from
        // getConfigPendingIntent opens the config directly.
        if (isEditing()) {
            //如果是编辑的小部件,点击小部件进入配置界面
            Intent pIntent = new Intent();
            chipLayoutCell.views.setOnClickFillInIntent(chipLayoutCell.viewId, pIntent);
        } else {
            if (isShowUpDownBtn) {
                //设置了点击事件
                chipLayoutCell.setOnClickPendingIntent(getConfigPendingIntent());
            } else {
                //没有设置点击事件
                Intent pIntent = new Intent();
                chipLayoutCell.views.setOnClickFillInIntent(chipLayoutCell.viewId, pIntent);
            }
        }

        return remoteViews;
    }
    @Override
    public void onItemClick(Context context, Intent intent, int viewId) {
        // onItemClick has no RenderParams, so the config is fetched again. The button flag is read
        // the same way as in createRemoteViews, with default true, so each tap maps to the action
        // its wiring expects.
        WidgetConfig config = getConfig();
        int count = store.getInt("count", 0);
        // Logs the count as it was before this tap.
        LogUtils.d(count + "  -");
        boolean isShowUpDownBtn = UpDownButtonOption.get(config, true);
        if (viewId == R.id.chip_layout) {
            if (isShowUpDownBtn) {
                openConfig(context, null);
            } else {
                store.putInt("count", ++count);
            }
        } else if (viewId == R.id.head_img) {
            if (isShowUpDownBtn) {
                // With the buttons shown, the avatar acts as a reset, setting the count to the
                // value from ResetCountOption instead of changing it by one.
                int resetCount = ResetCountOption.get(config);
                store.putInt("count", resetCount);
            } else {
                store.putInt("count", --count);
            }
        } else if (viewId == R.id.up_btn) {
            store.putInt("count", ++count);
        } else if (viewId == R.id.down_btn) {
            store.putInt("count", --count);
        }
        // refresh runs after every branch, including the one that only opens the config, so the
        // widget is redrawn with whatever count is stored.
        refresh();
    }
}
