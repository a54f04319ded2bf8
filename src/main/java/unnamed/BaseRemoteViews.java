package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.jalnezo.comm.widget.sdk.SDKListService;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

/**
 * The RemoteViews of a widget. A click or fill-in intent set on one of its views reaches the
 * widget's click callback: on the home screen through a broadcast to the provider, in a
 * collection row or in the app's own preview as a real fill-in intent.
 */
public class BaseRemoteViews extends RemoteViews {
    public static final String EXTRA_VIEW_ID = "_view_id";
    public static final String EXTRA_POSITION = "_position";
    public final BaseWidget widget;
    public final int position;

    public BaseRemoteViews(BaseWidget widget, int layoutId) {
        this(widget, layoutId, -1);
    }

    public BaseRemoteViews(BaseWidget widget, int layoutId, int position) {
        super(widget.context.getPackageName(), layoutId);
        this.widget = widget;
        this.position = position;
    }

    @Override
    public void setOnClickFillInIntent(int viewId, Intent fillInIntent) {
        if (position >= 0 || widget.isPreview()) {
            super.setOnClickFillInIntent(viewId, fillInIntent.putExtra(EXTRA_VIEW_ID, viewId).putExtra(EXTRA_POSITION, position));
        } else {
            setOnClickPendingIntent(viewId, widget.createClickPendingIntent(viewId, fillInIntent));
        }
    }

    public void setClickIntent(int viewId, Intent intent) {
        setOnClickFillInIntent(viewId, intent);
    }

    public void setFillInIntent(int viewId, Intent intent) {
        setOnClickFillInIntent(viewId, intent);
    }

    /** Shows the image file at path, or defaultRes when there is none or it can't be read. */
    public void setImagePath(int viewId, String path, int defaultRes) {
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            setImageViewResource(viewId, defaultRes);
        } else {
            setImageViewBitmap(viewId, bitmap);
        }
    }

    /** Fills the list from the widget's list factory of key (SDKListService); a row's click reaches onItemClick with its position. */
    public void setListDataKey(int viewId, String key) {
        Intent service = new Intent(widget.context, SDKListService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.appWidgetId).putExtra(SDKListService.EXTRA_KEY, key);
        setRemoteAdapter(viewId, service.setData(Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME))));
        Intent template = new Intent(widget.context, SDKWidgetProvider.class).setAction(SDKWidgetProvider.ACTION_ITEM_CLICK)
                .setData(Uri.parse("widget://" + widget.appWidgetId + "/list/" + viewId)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.appWidgetId);
        setPendingIntentTemplate(viewId, PendingIntent.getBroadcast(widget.context, 0, template, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
    }

    public void setListAdapter(int viewId, String key) {
        setListDataKey(viewId, key);
    }

    public void setItemClickIntent(int viewId, Intent intent) {
        setOnClickFillInIntent(viewId, intent);
    }

    public void setImageTint(int viewId, int color) {
        setInt(viewId, "setColorFilter", color);
    }
}
