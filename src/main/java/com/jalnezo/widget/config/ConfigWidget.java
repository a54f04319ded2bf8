/*
 * Renders a placeholder widget that shows its system widget id and, when tapped, opens
 * WidgetChooseActivity so the user can pick what the slot should show. createRemoteViews wires the
 * tap in one of two ways. While editing, it leaves a fill-in intent on the root layout, which
 * onItemClick answers by starting the chooser with the size and resize extras. Otherwise, it
 * attaches a PendingIntent that starts the chooser directly and also carries the serial id, this
 * class's widget id and a source tag.
 */
package com.jalnezo.widget.config;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetChooseActivity;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.SDKDefaultWidget;

import java.util.HashMap;

import unnamed.CellChains;
import unnamed.ContainerCell;
import unnamed.LayoutWidgetViews;
import unnamed.RenderParams;
import unnamed.TextViewCell;
import unnamed.ViewCell;
import unnamed.WidgetInfo;
import unnamed.WidgetViews;

@WidgetInfo(
        widgetDescription = "默认微件",
        widgetId = -2,
        searchId = 0,
        widgetName = "默认微件")
public class ConfigWidget extends SDKDefaultWidget {

    public ConfigWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public WidgetViews createRemoteViews(RenderParams params) {
        LayoutWidgetViews remoteViews = new LayoutWidgetViews(this, R.layout.widget_config_default_view);

        HashMap<Integer, ViewCell> viewMap = new HashMap<>();
        ViewCell parentCell = new ContainerCell(remoteViews, R.id.parent_layout);
        viewMap.put(R.id.parent_layout, parentCell);
        // The cell returned here is filed under wgt_id_tv and carries the id label.
        TextViewCell tipCell = CellChains.putThenText(R.id.tip_tv, viewMap, new TextViewCell(remoteViews, R.id.tip_tv), remoteViews, R.id.wgt_id_tv);
        viewMap.put(R.id.wgt_id_tv, tipCell);
        // For appWidgetId 42 the label reads "No.42".
        tipCell.setText("No." + appWidgetId);
        if (isEditing()) {
            //如果是编辑的小部件,点击小部件进入配置界面
            Intent intent = new Intent();
            parentCell.views.setOnClickFillInIntent(parentCell.viewId, intent);
        }else{
            //非编辑时,设置点击事件,Activity对话框形式
            Intent intent = new Intent();
            Context context = UsageStatsUtils.getContext();
            intent.setClass(context, WidgetChooseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("_system_widget_id", appWidgetId);
            intent.putExtra("_need_width", needWidth);
            intent.putExtra("_need_height", needHeight);
            intent.putExtra("_can_ver_resize", canVerResize);
            intent.putExtra("_can_hor_resize", canHorResize);
            intent.putExtra("_serial_id", serialId);
            intent.putExtra("_widget_id", getWidgetInfo().widgetId());
            intent.putExtra("_from", "PendingIntent");
            // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // set there; older versions get no extra flag.
            int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            // Android treats PendingIntents with equal intents and an equal request code as one,
            // and intent equality ignores extras. FLAG_UPDATE_CURRENT then overwrites the stored
            // extras, so the request code decides whose extras are kept.
            PendingIntent contentPI = PendingIntent.getActivity(params.context, UsageStatsUtils.nextRequestCode(), intent, mode | PendingIntent.FLAG_UPDATE_CURRENT);
            parentCell.setOnClickPendingIntent(contentPI);
        }
        return remoteViews;
    }

    @Override
    public void onItemClick(Context context, Intent intent, int viewId) {
        // Only the root layout reacts here. Its extras are the size and resize ones, without the
        // serial id, widget id or source tag that the direct-launch path adds.
        if(viewId == R.id.parent_layout){
            Intent dialogIntent = new Intent(context, WidgetChooseActivity.class);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialogIntent.putExtra("_system_widget_id", appWidgetId);
            dialogIntent.putExtra("_need_width", needWidth);
            dialogIntent.putExtra("_need_height", needHeight);
            dialogIntent.putExtra("_can_ver_resize", canVerResize);
            dialogIntent.putExtra("_can_hor_resize", canHorResize);
            context.startActivity(dialogIntent);
        }
    }

}
