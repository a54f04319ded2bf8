/*
 * Wraps one view id inside a widget's RemoteViews and turns each call into the matching
 * RemoteViews setter for that id, so callers set text, colours, sizes, clicks and layout without
 * repeating the id. Every cell built over the same views object adds its actions to that one
 * layout. Many methods only forward to a core setter such as setTint, setText,
 * setOnClickPendingIntent or applyParams, so a change to a core setter changes all of its aliases.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;

/**
 * One view of a widget's RemoteViews: views (also named remoteViews and layout) and viewId, with
 * the operations the widgets call on it.
 */
public class ViewCell {
    /**
     * All three names are set to the one object passed to the constructor, so any of them can be
     * used interchangeably.
     */
    public final BaseRemoteViews views, remoteViews, layout;
    public final int viewId;

    public ViewCell(BaseRemoteViews views, int viewId) {
        this.views = this.remoteViews = this.layout = views;
        this.viewId = viewId;
    }

    public void setText(CharSequence text) {
        views.setTextViewText(viewId, text);
    }

    public void setBoldText(String text, boolean bold) {
        SpannableString span = new SpannableString(text);
        // With bold false the text is still wrapped in a span, just with no style, so it shows as
        // plain text.
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }

    public void setTextColor(int color) {
        views.setTextColor(viewId, color);
    }

    /** The size in sp. */
    public void setTextSize(float size) {
        // Sizes in sp scale with the user's font-size setting; use the two-argument form for
        // pixels or dp.
        setTextSizeWithUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSizeWithUnit(int unit, float size) {
        views.setTextViewTextSize(viewId, unit, size);
    }

    /** Tints the image with the colour made opaque; transparency comes from setImageAlpha. */
    public void setColor(int color) {
        // OR-ing in 0xFF000000 forces the alpha byte to full: for example 0x80FF0000 becomes
        // 0xFFFF0000, a solid red tint.
        setTint(color | 0xFF000000);
    }

    public void setTint(int color) {
        // The method is called by name on the target view, so that view's class must offer
        // setColorFilter(int), as an ImageView does.
        views.setInt(viewId, "setColorFilter", color);
    }

    public void setImageAlpha(int alpha) {
        views.setInt(viewId, "setImageAlpha", alpha);
    }

    /** Paints the image in the configured background colour and alpha. */
    public void applyParams(RenderParams params) {
        // The colour comes from the config, with the render's background colour as the default,
        // and setColor makes it opaque; its transparency comes from the next line's alpha option
        // instead, 255 (opaque) when unset.
        setColor(BgColorOption.get(params.config, params.bgColor));
        setImageAlpha(BgAlphaOption.get(params.config, 255));
    }

    public void setVisibility(int visibility) {
        views.setViewVisibility(viewId, visibility);
    }

    /** The padding in pixels on all sides. */
    public void setPadding(int padding) {
        views.setViewPadding(viewId, padding, padding, padding, padding);
    }

    /** The margin in pixels on all sides. */
    public void setMargin(int margin) {
        // setViewLayoutMargin takes one side per call, so the four sides are set in turn, each in
        // pixels rather than dp.
        for (int side : new int[]{android.widget.RemoteViews.MARGIN_LEFT, android.widget.RemoteViews.MARGIN_TOP,
                android.widget.RemoteViews.MARGIN_RIGHT, android.widget.RemoteViews.MARGIN_BOTTOM}) {
            views.setViewLayoutMargin(viewId, side, margin, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    public void setOnClickPendingIntent(PendingIntent intent) {
        views.setOnClickPendingIntent(viewId, intent);
    }

    public void removeAllViews() {
        views.removeAllViews(viewId);
    }

    /**
     * Overload that takes an explicit unit such as TypedValue.COMPLEX_UNIT_PX; the one-argument
     * setTextSize(float) always uses sp.
     */
    public void setTextSize(int unit, float size) {
        setTextSizeWithUnit(unit, size);
    }

    /** The text, light on a dark background in dark mode, else dark. */
    public void setText(CharSequence text, boolean darkMode) {
        setText(text);
        // The colour is set together with the text: white in dark mode, otherwise 0xFF222222, the
        // value StyleDefaults.defaultTextColor returns.
        setTextColor(darkMode ? 0xFFFFFFFF : 0xFF222222);
    }

    public void setContentDescription(CharSequence description) {
        views.setContentDescription(viewId, description);
    }

    public void setOnClick(PendingIntent intent) {
        setOnClickPendingIntent(intent);
    }

    public void apply(RenderParams params) {
        applyParams(params);
    }

    /** The format of a TextClock, in 24- and 12-hour mode. */
    public void setFormat(String format) {
        // Both formats are set, so the clock shows the same pattern whether the device uses 24- or
        // 12-hour time.
        views.setCharSequence(viewId, "setFormat24Hour", format);
        views.setCharSequence(viewId, "setFormat12Hour", format);
    }

    public void paint(RenderParams params) {
        applyParams(params);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        views.setViewPadding(viewId, left, top, right, bottom);
    }

    public void setGravity(int gravity) {
        views.setInt(viewId, "setGravity", gravity);
    }

    public void setImageResource(int resId) {
        views.setImageViewResource(viewId, resId);
    }

    public void setColorFilter(int color) {
        setTint(color);
    }

    public void setBackgroundColor(int color) {
        views.setInt(viewId, "setBackgroundColor", color);
    }

    public void setClickAction(PendingIntent intent) {
        setOnClickPendingIntent(intent);
    }

    public void addView(android.widget.RemoteViews child) {
        views.addView(viewId, child);
    }

    public void setImageColor(int color) {
        setTint(color);
    }

    /** The corner radius in dp. */
    public void setCornerRadius(int radius) {
        // The radius is given in dp, so the host scales it by screen density.
        views.setViewOutlinePreferredRadius(viewId, radius, TypedValue.COMPLEX_UNIT_DIP);
    }

    public void setEmptyView(ViewCell empty) {
        // Only the other cell's id is passed, so the empty view must lie in this same layout; the
        // collection view shows it when it has no items.
        views.setEmptyView(viewId, empty.viewId);
    }

    public void setScrollPosition(int position) {
        views.setScrollPosition(viewId, position);
    }

    public void scrollToPosition(int position) {
        setScrollPosition(position);
    }

    public void setPendingIntent(PendingIntent intent) {
        setOnClickPendingIntent(intent);
    }

    public void setup(RenderParams params, boolean rounded, float veil, int radius) {
        applyParams(params);
    }

    public void setTintColor(int color) {
        setTint(color);
    }

    public void setImageBitmap(android.graphics.Bitmap bitmap) {
        views.setImageViewBitmap(viewId, bitmap);
    }

    public void setClickPendingIntent(PendingIntent intent) {
        setOnClickPendingIntent(intent);
    }

    /**
     * Sizes the view (in pixels) to the widget's size less padding on each side; keepRatio makes it
     * the largest rectangle of that width-to-height ratio inside.
     */
    public void applySize(RenderParams params, boolean keepRatio, float ratio, int padding) {
        // Example: size 400x300 px, padding 10, ratio 2, keepRatio on: w = 380, h = 280; 380 < 280
        // * 2 = 560, so h becomes 380 / 2 = 190, giving 380x190. With ratio 1, 380 is not below
        // 280, so w becomes 280, giving 280x280.
        int w = params.size.x - 2 * padding, h = params.size.y - 2 * padding;
        // A width below h * ratio means the width is the limit, so it keeps w and shrinks h;
        // otherwise the height is the limit and w shrinks to fit.
        if (keepRatio && w < h * ratio) {
            h = (int) (w / ratio);
        } else if (keepRatio) {
            w = (int) (h * ratio);
        }
        // Both sizes are in pixels; with keepRatio off they are the padded widget size unchanged.
        views.setViewLayoutWidth(viewId, w, TypedValue.COMPLEX_UNIT_PX);
        views.setViewLayoutHeight(viewId, h, TypedValue.COMPLEX_UNIT_PX);
    }
}
