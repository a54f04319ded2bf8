package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

/**
 * A home-screen widget. The host keeps one instance per app-widget id and calls it; each callback
 * that widgets override under several names is declared once per name, and the defaults delegate
 * from one name to the next, so whichever one a widget overrides is reached.
 */
public class BaseWidget {
    public final Context context, appContext;
    public final int appWidgetId;
    public final WidgetStore store, storage, prefs;
    public int needWidth, needHeight, serialId;
    public boolean canVerResize = true, canHorResize = true;
    /** True when the widget is rendered inside the app (chooser previews, the designer's live view). */
    public boolean preview;

    public BaseWidget(Context context, int appWidgetId) {
        this.context = this.appContext = context.getApplicationContext();
        this.appWidgetId = this.serialId = appWidgetId;
        this.store = this.storage = this.prefs = new WidgetStore(this.context, appWidgetId);
        WidgetInfo info = getWidgetInfo();
        needWidth = info == null ? 2 : info.needWidth();
        needHeight = info == null ? 2 : info.needHeight();
    }

    public WidgetInfo getWidgetInfo() {
        return getClass().getAnnotation(WidgetInfo.class);
    }

    // ---- the design config, under each name the widgets read it by ----

    public DesignConfig getDesignConfig() {
        return new DesignConfig(context, appWidgetId);
    }

    public WidgetConfig getConfig() {
        return getDesignConfig();
    }

    public DesignData getDesignData() {
        return getDesignConfig();
    }

    public StyleTable getStyleTable() {
        return getDesignConfig();
    }

    public WidgetStyle getStyle() {
        return getDesignConfig();
    }

    public StyleConfig getStyleConfig() {
        return getDesignConfig();
    }

    // ---- the one flag: rendered inside the app ----

    public boolean isPreview() {
        return preview;
    }

    public boolean isEditing() {
        return preview;
    }

    public boolean isEditMode() {
        return preview;
    }

    public boolean isHostedInList() {
        return preview;
    }

    public boolean isCollectionItem() {
        return preview;
    }

    public boolean isHostedInCollection() {
        return preview;
    }

    // ---- rendering ----

    /** The render input: this widget's size in pixels, design config, day or night colours. */
    public RenderData createParams() {
        RenderData params = new RenderData();
        params.context = context;
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId);
        int widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 70 * needWidth - 30);
        int heightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 70 * needHeight - 30);
        params.size = new Point(DisplayUtils.dpToPx(context, widthDp), DisplayUtils.dpToPx(context, heightDp));
        params.config = params.style = params.data = getDesignConfig();
        params.customized = !params.config.isEmpty();
        params.nightMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        params.textColor = params.nightMode ? 0xFFFFFFFF : 0xFF222222;
        params.bgColor = params.nightMode ? 0xFF222222 : 0xFFFFFFFF;
        return params;
    }

    /** What the host shows on the home screen. */
    public BaseRemoteViews render() {
        return buildRemoteViews(createParams());
    }

    public BaseRemoteViews buildRemoteViews(RenderParams params) {
        return createRemoteViews((WidgetRenderData) params);
    }

    public BaseRemoteViews createRemoteViews(WidgetRenderData params) {
        return createRemoteViews((RenderParams) params);
    }

    public WidgetViews createRemoteViews(RenderParams params) {
        return createRemoteViews((WidgetRequest) params);
    }

    public WidgetViews createRemoteViews(WidgetRequest params) {
        return onCreateContent((RenderRequest) params);
    }

    public WidgetContent onCreateContent(RenderRequest params) {
        return createRemoteViews((WidgetRenderContext) params);
    }

    public WidgetLayout createRemoteViews(WidgetRenderContext params) {
        throw new UnsupportedOperationException(getClass().getName() + " renders nothing");
    }

    /** The preview that the chooser shows. */
    public View createPreviewView(RenderParams params) {
        return createPreviewView((WidgetRenderData) params);
    }

    public View createPreviewView(WidgetRenderData params) {
        return createPreview((RenderParams) params);
    }

    public View createPreview(RenderParams params) {
        return createPreview((WidgetRenderContext) params);
    }

    public View createPreview(WidgetRenderContext params) {
        return getPreview((WidgetRequest) params);
    }

    public View getPreview(WidgetRequest params) {
        return createDefaultPreview(params);
    }

    /** The widget's own RemoteViews, rendered in preview mode and applied in the app. */
    public View createDefaultPreview(RenderParams params) {
        preview = true;
        return buildRemoteViews(params).apply(params.context, null);
    }

    /** The live view that the designer shows. */
    public View createLiveView(RenderParams params) {
        return createView((WidgetRenderData) params);
    }

    public View createView(WidgetRenderData params) {
        return createDefaultPreview(params);
    }

    /** Re-renders the widget on the home screen, while it is the live one of its id. */
    public void refresh() {
        if (!preview && SDKWidgetProvider.isLive(this)) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, render());
        }
    }

    public void notifyDataChanged() {
        refresh();
    }

    public void refreshViews() {
        refresh();
    }

    public void notifyWidgetChanged() {
        refresh();
    }

    // ---- clicks ----

    /** A broadcast to the provider that hands a tap on viewId, with the intent's extras, to the widget. */
    public PendingIntent createClickPendingIntent(int viewId, Intent fillInIntent) {
        Intent intent = new Intent(context, SDKWidgetProvider.class).setAction(SDKWidgetProvider.ACTION_CLICK)
                .setData(Uri.parse("widget://" + appWidgetId + "/" + viewId)).putExtras(fillInIntent)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra(BaseRemoteViews.EXTRA_VIEW_ID, viewId);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void onItemClick(Context context, Intent intent, int viewId) {
        onClick(context, intent, viewId);
    }

    public void onClick(Context context, Intent intent, int viewId) {
        onWidgetClick(context, intent, viewId);
    }

    public void onWidgetClick(Context context, Intent intent, int viewId) {
        onViewClick(context, intent, viewId);
    }

    public void onViewClick(Context context, Intent intent, int viewId) {
    }

    /** A tap on a view of the collection row at position. */
    public void onItemClick(Context context, Intent intent, int appWidgetId, int viewId, int position) {
    }

    // ---- life cycle ----

    public void onStart(StyleConfig config) {
        registerReceiver(config);
    }

    public void registerReceiver(StyleTable table) {
    }

    /** Loads the widget: when it is added and when its design is saved. */
    public void onDataUpdate(DesignData data) {
        onLoad((WidgetStyle) data);
    }

    public void onLoad(WidgetStyle style) {
        onStyleApplied(style);
    }

    public void onStyleApplied(WidgetStyle style) {
        onConfigChanged(style);
    }

    public void onConfigChanged(WidgetConfig config) {
    }

    /** Asked on each periodic update; true asks the host to re-render. */
    public boolean onCheckUpdate(DesignData data) {
        return onScheduledRefresh((WidgetStyle) data);
    }

    public boolean onScheduledRefresh(WidgetStyle style) {
        return onRefresh(style);
    }

    public boolean onRefresh(WidgetStyle style) {
        return true;
    }

    public void onRelease() {
        onDestroy();
    }

    public void onDestroy() {
        onStop();
    }

    public void onStop() {
    }

    public void onRestored(int oldAppWidgetId, int appWidgetId, String targetProvider, String sourceProvider) {
    }

    /** An app-wide action such as ACTION_LOGIN. */
    public void onAction(String action, Bundle extras) {
    }

    // ---- opening the designer and the app ----

    public Intent createDesignIntent(String section) {
        return new Intent(context, WidgetDesignActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse("widget://" + appWidgetId + "/" + section))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra(WidgetDesignActivity.EXTRA_SECTION, section);
    }

    public PendingIntent getDesignIntent() {
        return createPendingIntent(createDesignIntent(null));
    }

    public PendingIntent getConfigPendingIntent() {
        return getDesignIntent();
    }

    public PendingIntent getDefaultPendingIntent() {
        return getDesignIntent();
    }

    public PendingIntent createClickAction() {
        return getDesignIntent();
    }

    public PendingIntent createDesignerIntent(String title) {
        return createPendingIntent(createDesignIntent(title));
    }

    public PendingIntent createUnsetClickIntent() {
        return createDesignerIntent(context.getString(com.example.raccoon.dialogwidget.R.string.design_touch_event));
    }

    public void openConfig(Context context, String section) {
        context.startActivity(createDesignIntent(section));
    }

    public void openDesigner(Context context, String title) {
        openConfig(context, title);
    }

    public Intent createLaunchIntent() {
        return new Intent().setComponent(new ComponentName(context, "com.example.raccoon.dialogwidget.app.activity.main.MainActivity"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public PendingIntent getLaunchIntent() {
        return createPendingIntent(createLaunchIntent());
    }

    public PendingIntent getLaunchPendingIntent() {
        return getLaunchIntent();
    }

    public void openApp(Context context, Bundle extras) {
        context.startActivity(createLaunchIntent());
    }

    public void launchApp(Context context, Bundle extras) {
        openApp(context, extras);
    }

    /** An activity PendingIntent of its own for the intent. */
    public PendingIntent createPendingIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, intent.filterHashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void showToast(int resId, Object... args) {
        Toast.makeText(context, context.getString(resId, args), Toast.LENGTH_SHORT).show();
    }

    // ---- lists ----

    /** The row factory of the list bound under key; SDKListService asks for it. */
    public RemoteListFactory createListFactory(String key) {
        return getListAdapter(key);
    }

    public RemoteListAdapter getListAdapter(String key) {
        return null;
    }

    /** Asks the home screen to reload the rows of the list. */
    public void notifyListDataChanged(int viewId) {
        if (!preview && SDKWidgetProvider.isLive(this)) {
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, viewId);
        }
    }

    public void bindListView(int viewId) {
        notifyListDataChanged(viewId);
    }
}
