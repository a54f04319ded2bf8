package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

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
}
