/*
 * Renders a music widget that mirrors the media session of a music app, reached through
 * CommNotificationListenerService, and maps taps to playback actions. createRemoteViews first
 * fills every view with a paused, not-running default. It then overwrites that default from the
 * active MediaController or, when there is no metadata, from the title, artist and album art
 * persisted in store. Album art becomes a rounded cover and, in day mode, a blurred card
 * background whose palette sets the text and button colors. onWidgetClick turns a clicked view id
 * into a permission prompt, an app launch or a call to handleControlClick.
 */
package com.jalnezo.widget.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import unnamed.AppIconOption;
import unnamed.AppUtils;
import unnamed.BackgroundImage;
import unnamed.BitmapUtils;
import unnamed.BlurOption;
import unnamed.BlurTransform;
import unnamed.CenterCropTransform;
import unnamed.ColorPalette;
import unnamed.ColorUtils;
import unnamed.CornerRadiusOption;
import unnamed.CornerRadiusTransform;
import unnamed.GravityOption;
import unnamed.ImageLoader;
import unnamed.ImageRemoteView;
import unnamed.LayoutRemoteView;
import unnamed.LogUtils;
import unnamed.MusicPackageOption;
import unnamed.NotificationAccessFunction;
import unnamed.RemoteView;
import unnamed.RemoteViewsHelper;
import unnamed.RoundedCornersTransform;
import unnamed.ServiceUtils;
import unnamed.ShapeOption;
import unnamed.StandardMusicDesign;
import unnamed.StyleConfig;
import unnamed.StyleDefaults;
import unnamed.TextColorOption;
import unnamed.TextRemoteView;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;
import unnamed.WidgetLayout;
import unnamed.WidgetRemoteViews;
import unnamed.WidgetRenderContext;

/**
 * 音乐小部件#1
 *
 */
@WidgetInfo(widgetId = 78, widgetName = "音乐小部件#1", widgetDescription = "", needWidth = 4, needHeight = 2, previewWidth = 4, previewHeight = 2, searchId = 1078)
@WidgetDesign(StandardMusicDesign.class)
public class StandardMusicWidget extends BaseMusicWidget {

    public StandardMusicWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Picks the action by view id. A parent_click tap only does something when notification access
     * is off, and then it opens the access screen. An album tap opens that screen or, with access
     * on, launches the resolved music app when its package is non-empty. prev_btn, play_btn and
     * next_btn pass codes 0, 1 and 2 to handleControlClick.
     */
    @Override
    public void onWidgetClick(Context context, Intent intent, int clickViewIds) {
        StyleConfig    style = getStyleConfig();
        // Resolved once before branching, so every branch works with the same package, which may
        // be empty.
        String   musicPackage = MusicPackageOption.getMusicPackage(store, style);
        if (clickViewIds == R.id.parent_click) {
            if (!ServiceUtils.isServiceEnabled(appContext, CommNotificationListenerService.class)) {
                SDKFunctionActivity.start(this, context, NotificationAccessFunction.class, null);
            }
        } else if (clickViewIds == R.id.album) {
            if (!ServiceUtils.isServiceEnabled(appContext, CommNotificationListenerService.class)) {
                SDKFunctionActivity.start(this, context, NotificationAccessFunction.class, null);
            } else if (!TextUtils.isEmpty(musicPackage)) {
                AppUtils.launchApp(context, musicPackage);
            }
        } else if (clickViewIds == R.id.prev_btn) {
            handleControlClick(musicPackage, 0);
        } else if (clickViewIds == R.id.play_btn) {
            handleControlClick(musicPackage, 1);
        } else if (clickViewIds == R.id.next_btn) {
            handleControlClick(musicPackage, 2);
        }
    }

    /**
     * Registers this widget's changeListener in the service's shared static listener collection.
     * onStop removes it again, so the two calls must stay paired or the listener outlives the
     * widget.
     */
    @Override
    public void onStart(StyleConfig style) {
        CommNotificationListenerService.listeners.add(changeListener);
    }


    @Override
    public void onStop() {
        // The base onStop runs before the listener is unregistered.
        super.onStop();
        CommNotificationListenerService.listeners.remove(changeListener);
    }

    /**
     * 返回预览界面
     *
     * @param context {@link WidgetRenderContext}
     * @return {@link View}
     */
    @Override
    public View createPreview(WidgetRenderContext context) {
        // The preview is a static image chosen by night mode; it reads no media session state.
        ImageView imageView;
        imageView = new ImageView(context.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(context.nightMode ? R.drawable.appwidget_music_standard_img_preview_night : R.drawable.appwidget_music_standard_img_preview);
        return imageView;
    }

    /**
     * 返回小部件布局
     *
     * @param context {@link WidgetRenderContext}
     * @return {@link WidgetLayout}
     */
    @Override
    public WidgetLayout createRemoteViews(WidgetRenderContext context) {
        Point                     cropBitmapSize;
        TextRemoteView musicName;
        Drawable                  appIcon;
        ImageRemoteView prevBtn;
        ImageRemoteView playPauseBtn;
        PlaybackState playbackState;
        MediaMetadata             metaData;
        String                    launchPackage;
        String                    musicPackage;
        String                    artistName;
        String                    songName;
        StyleConfig            prefs = context.style;
        int                       colorInt;
        colorInt = TextColorOption.getTextColor(prefs, StyleDefaults.defaultTextColor());
        // Caps the alpha of secondary text at 0x99 and keeps the RGB. For example, 0xFF336699
        // becomes 0x99336699, while a color whose alpha is already 0x99 or lower is used
        // unchanged.
        int secondaryColor = (Color.alpha(colorInt) > 0x99) ? colorInt & 0xFFFFFF | 0x99000000 : colorInt;
        // An empty or missing launch package makes the widget adopt whichever controller the
        // service returns (see the check below).
        launchPackage = prefs.get("launch_app_package_name", String.class, null);
        musicPackage = MusicPackageOption.getMusicPackage(store, prefs);
        boolean showIcon;
        showIcon = AppIconOption.isAppIconShown(prefs, true);

        int cornerRadius;
        // In dp, converted to pixels before it rounds the blurred background.
        cornerRadius = CornerRadiusOption.getCornerRadius(prefs, StyleDefaults.defaultCornerRadius);
        boolean showShape;
        showShape = ShapeOption.isShapeShown(prefs, true);
        // A width-to-height ratio of about 2.125. It sizes the background image and, when the
        // shape is shown, the crop of the blurred art, so both keep the same proportions.
        float cardRatio     = 51f / 24f;
        boolean blurDisabled;
        blurDisabled = BlurOption.isBlurDisabled(prefs, false);
        BackgroundImage background;
        background = new BackgroundImage(this, context, true, true);
        // Sizes the background image to cardRatio so it matches the card shape.
        background.image.applySize(context, true, cardRatio, 0);
        WidgetRemoteViews rv;
        rv = new WidgetRemoteViews(this, R.layout.appwidget_music_standard);
        HashMap<Integer, RemoteView> views;
        views = new HashMap<>();
        LayoutRemoteView parent;
        parent = new LayoutRemoteView(rv, R.id.parent_layout);
        ImageRemoteView shape1;
        // Each helper call is given the id and view created just before it, and the result is kept
        // in views. The chain runs from parent_layout through shape, bg_layout, album, icon, texts
        // and the three buttons, in layout order.
        shape1 = RemoteViewsHelper.imageAfterLayout(R.id.parent_layout, views, parent, rv, R.id.shape);
        RemoteView bgLayout;
        bgLayout = RemoteViewsHelper.viewAfterImage(R.id.shape, views, shape1, rv, R.id.bg_layout);
        views.put(R.id.bg_layout, bgLayout);
        LayoutRemoteView parentClick;
        parentClick = new LayoutRemoteView(rv, R.id.parent_click);
        ImageRemoteView        album;
        album = RemoteViewsHelper.imageAfterLayout(R.id.parent_click, views, parentClick, rv, R.id.album);
        ImageRemoteView appIconImg;
        appIconImg = RemoteViewsHelper.imageAfterImage(R.id.album, views, album, rv, R.id.app_icon_img);
        TextRemoteView tips;
        tips = RemoteViewsHelper.textAfterImage(R.id.app_icon_img, views, appIconImg, rv, R.id.tips);
        musicName = RemoteViewsHelper.textAfterText(R.id.tips, views, tips, rv, R.id.song_name);
        TextRemoteView artist1;
        artist1 = RemoteViewsHelper.textAfterText(R.id.song_name, views, musicName, rv, R.id.artist);

        prevBtn = RemoteViewsHelper.imageAfterText(R.id.artist, views, artist1, rv, R.id.prev_btn);
        playPauseBtn = RemoteViewsHelper.imageAfterImage(R.id.prev_btn, views, prevBtn, rv, R.id.play_btn);
        ImageRemoteView nextBtn = RemoteViewsHelper.imageAfterImage(R.id.play_btn, views, playPauseBtn, rv, R.id.next_btn);
        views.put(R.id.next_btn, nextBtn);

        // Clears bg_layout before the single background view is added to it on the next line.
        bgLayout.removeAllViews();

        bgLayout.remoteViews.addView(bgLayout.viewId, background);
        shape1.setVisibility(showShape ? View.VISIBLE : View.GONE);
        parent.setGravity(GravityOption.getGravity(prefs, 51));
        appIconImg.setColorFilter(colorInt);
        // The icon starts empty and is only filled once a package's icon is found further down.
        appIconImg.setImageBitmap(null);
        playPauseBtn.setImageResource(R.drawable.appwidget_music_standard_ic_play);

        playPauseBtn.setColorFilter(colorInt);
        prevBtn.setColorFilter(colorInt);
        nextBtn.setColorFilter(colorInt);
        // This is the default state, shown whenever no live data overrides it: paused, "music app
        // not running", and no artist.
        tips.setText(appContext.getString(R.string.paused));
        tips.setTextColor(secondaryColor);
        musicName.setText(appContext.getString(R.string.music_app_not_run));
        musicName.setTextColor(colorInt);
        artist1.remoteViews.setTextViewText(artist1.viewId, "");
        artist1.setTextColor(secondaryColor);
        if (!ServiceUtils.isServiceEnabled(appContext, CommNotificationListenerService.class)) {
            // Without notification access nothing else is read, so the album, icon and playback
            // texts keep their defaults.
            musicName.setText(appContext.getString(R.string.not_music_permissions));
        } else {
            MediaController mediaController = CommNotificationListenerService.getController(launchPackage);

            // Auto-detection applies only when no launch package is configured. The controller's
            // package is recorded under cur_music_pkg and also replaces musicPackage for the icon,
            // art and click wiring below.
            if (TextUtils.isEmpty(launchPackage) && (mediaController != null)) {
                store.put("cur_music_pkg", mediaController.getPackageName());
                musicPackage = mediaController.getPackageName();
            }
            if (showIcon) {
                try {
                    appIconImg.setVisibility(View.VISIBLE);
                    // Throws if musicPackage names no installed app. The catch then hides the icon
                    // instead of failing the whole render.
                    appIcon = appContext.getPackageManager().getApplicationIcon(musicPackage);
                    // Resets tint to 0 and alpha to 255 before the icon bitmap is set, so the
                    // colorFilter applied earlier does not apply to the real app icon.
                    appIconImg.setTintColor(0);
                    appIconImg.setImageAlpha(255);
                    appIconImg.setImageBitmap(BitmapUtils.fromDrawable(appIcon));
                } catch (Exception e) {
                    LogUtils.error(e.getLocalizedMessage());
                    appIconImg.setVisibility(View.GONE);
                }
            } else {
                appIconImg.setVisibility(View.GONE);
            }

            // A null controller yields null metadata and a null state, which sends rendering to
            // the persisted-values branch and the paused label.
            metaData = (mediaController == null) ? null : mediaController.getMetadata();
            playbackState = (mediaController == null) ? null : mediaController.getPlaybackState();
            Bitmap inputAlbumArt;

            if (mediaController == null || metaData == null) {
                // Allow the persisted title and artist to work when no music is playing
                songName = store.getString("current_music_title", appContext.getString(R.string.music_app_not_run));
                artistName = store.getString("current_music_artist", "");
                musicName.setText(songName);
                artist1.setText(artistName);
                // The saved art is looked up by the persisted title, the same key passed to
                // saveAlbumArt when art is loaded live.
                inputAlbumArt = getSavedAlbumArt(songName);
            } else {
                MediaDescription songDescription = metaData.getDescription();
                // A missing title or subtitle is shown as "--" and is persisted that way too, so a
                // later offline render also shows "--".
                songName = (songDescription.getTitle() != null) ? songDescription.getTitle().toString() : "--";
                artistName = (songDescription.getSubtitle() != null) ? songDescription.getSubtitle().toString() : "--";

                musicName.setText(songName);
                artist1.setText(artistName);

                // Persisting the title and artist here is what lets the branch above show the last
                // song once the session is gone.
                store.put("current_music_title", songName);
                store.put("current_music_artist", artistName);

                // Freshly loaded art is saved under the song name before anything else runs, so
                // the offline branch can restore it later.
                inputAlbumArt = loadAlbumArt(songName, songDescription, musicPackage);
                if (inputAlbumArt != null) {
                    saveAlbumArt(songName, inputAlbumArt);
                }

                // Fall back to the saved album art
                if (inputAlbumArt == null) {
                    inputAlbumArt = getSavedAlbumArt(songName);
                }
            }

            // Only STATE_PLAYING counts as playing. Any other state, or a null state, keeps the
            // play icon and the paused label.
            if (playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING) {
                tips.setText(appContext.getString(R.string.playing));
                playPauseBtn.setImageResource(R.drawable.appwidget_music_standard_ic_pause);
            } else {
                tips.setText(appContext.getString(R.string.paused));
            }

            // Without art the album view keeps whatever the layout shows and the colors stay at
            // their defaults, because every styling step below sits inside this check.
            if (inputAlbumArt != null) {
                Bitmap roundedArt;
                Bitmap blurBg;
                try {
                    // A square of the shorter side is center-cropped, with corner radius side/16.
                    // For 640x480 art, that gives a 480x480 cover with radius 30.
                    int minSize = Math.min(inputAlbumArt.getWidth(), inputAlbumArt.getHeight());
                    roundedArt = ImageLoader.with(appContext)
                            .asBitmap()
                            .load(inputAlbumArt)
                            .squareSize(minSize)
                            .transforms(new CenterCropTransform(), new RoundedCornersTransform(minSize / 16))
                            .submit()
                            .get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    // If loading fails, the original bitmap is shown unrounded rather than leaving
                    // the album empty.
                    roundedArt = inputAlbumArt;
                }

                album.setImageBitmap(roundedArt);
                // The blurred background and the palette colors apply only in day mode with blur
                // enabled. Otherwise the BackgroundImage keeps its own image and the text uses the
                // configured colors.
                if (!context.nightMode && !blurDisabled) {
                    try {

                        blurBg = ImageLoader.with(appContext).asBitmap().load(inputAlbumArt)
                                .transform(new BlurTransform(100)).submit().get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        // As with the album view above, the art is used unblurred.
                        blurBg = inputAlbumArt;
                    }
                    // A grey computed from the blurred art is turned into a color by greyToColor.
                    // It becomes the solid base under the translucent blur.
                    int grey = RaccoonComm.getGrey(blurBg);
                    grey = ColorUtils.greyToColor(grey);
                    // A ratio of -1 is the marker for "no shape", which the branch below checks.
                    float cropRatio = showShape ? cardRatio : -1;
                    Point listSize = context.size;
                    // With the shape hidden (ratio -1) the crop fills the whole widget. Otherwise
                    // it is the largest rectangle of ratio cardRatio inside it. For 400x150 (ratio 2.67)
                    // the height limits it, giving 318x150. For 300x200 (ratio 1.5) the width
                    // limits it, giving 300x141.
                    if (cropRatio < 0)
                        cropBitmapSize = new Point(listSize.x, listSize.y);
                    else if (listSize.x / (listSize.y * 1f) < cropRatio) {
                        cropBitmapSize = new Point(listSize.x, (int) ((listSize.x * 1f) / cropRatio));
                    } else {
                        cropBitmapSize = new Point((int) ((listSize.y * 1f) * cropRatio), listSize.y);
                    }

                    // The configured corner radius is in dp, so it is converted here. The rounded
                    // corners of the cropped background then match the card at any screen density.
                    int radius = AppUtils.dpToPx(appContext, cornerRadius);
                    int targetW = cropBitmapSize.x;
                    int targetH = cropBitmapSize.y;
                    //画底色
                    Paint bgPaint = new Paint();
                    // 255 * 0.6 truncates to 153, so the blurred art is drawn at 60% opacity and
                    // the grey base tints it.
                    bgPaint.setAlpha((int) (255 * 0.6f));
                    bgPaint.setAntiAlias(true);
                    bgPaint.setDither(true);
                    int w = blurBg.getWidth();
                    int h = blurBg.getHeight();
                    // The composite has the same size as the blurred bitmap. Cropping and scaling
                    // to the target size happen afterwards in the loader.
                    Bitmap composite = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    final Canvas bgCanvas = new Canvas(composite);
                    bgCanvas.drawColor(grey);
                    bgCanvas.drawBitmap(blurBg, new Matrix(), bgPaint);
                    Bitmap resize = composite;
                    // On failure, resize stays the uncropped composite. The background still
                    // appears, only without the crop and the corners.
                    try {
                        resize = ImageLoader.with(appContext).asBitmap()
                                .load(composite)
                                .size(targetW, targetH)
                                .transforms(new CenterCropTransform(), new CornerRadiusTransform(radius))
                                .submit().get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    {
                        // Uses the same tint and alpha reset as the app icon, so the composited
                        // bitmap is shown as drawn.
                        background.image.setTintColor(0);
                        background.image.setImageAlpha(255);
                        background.image.setImageBitmap(resize);
                        // The palette comes from the blurred art, not the composite, so its colors
                        // follow the album art rather than the grey base.
                        ColorPalette plt = new ColorPalette.Builder(blurBg).generate();
                        ColorPalette.Sample   srcSwatch;
                        srcSwatch = plt.getVividSample();
                        // The samples are tried in order: vivid, bright, soft, plain, elegant,
                        // then the first of all samples if any exist. Only when every one is
                        // missing do the texts and buttons fall back to white.
                        if (srcSwatch == null) {
                            srcSwatch = plt.getBrightSample();
                        }

                        if (srcSwatch == null) {
                            srcSwatch = plt.getSoftSample();
                        }

                        if (srcSwatch == null) {
                            srcSwatch = plt.getPlainSample();
                        }

                        if (srcSwatch == null) {
                            srcSwatch = plt.getElegantSample();
                        }

                        if (srcSwatch == null && plt.getSamples().size() > 0) {
                            srcSwatch = plt.getSamples().get(0);
                        }

                        if (srcSwatch != null) {
                            // ensureTextColors is called before titleTextColor and bodyTextColor
                            // are read.
                            srcSwatch.ensureTextColors();
                            int color = srcSwatch.titleTextColor;
                            // A pure white title color is replaced by opaque Color.WHITE, so any
                            // alpha from the sample is dropped.
                            if (Color.red(color) == 255 && Color.green(color) == 255 && Color.blue(color) == 255) {
                                color = Color.WHITE;
                            }

                            srcSwatch.ensureTextColors();
                            int textColor = srcSwatch.bodyTextColor;

                            // Body color goes to the secondary texts (status and artist). Title
                            // color goes to the song name and all three buttons, so the controls
                            // match the title.
                            tips.setTextColor(textColor);
                            artist1.setTextColor(textColor);
                            musicName.setTextColor(color);
                            prevBtn.setColorFilter(color);
                            playPauseBtn.setColorFilter(color);
                            nextBtn.setColorFilter(color);
                        } else {
                            tips.setTextColor(Color.WHITE);
                            artist1.setTextColor(Color.WHITE);
                            musicName.setTextColor(Color.WHITE);
                            prevBtn.setColorFilter(Color.WHITE);
                            playPauseBtn.setColorFilter(Color.WHITE);
                            nextBtn.setColorFilter(Color.WHITE);
                        }
                    }
                }
            }
        }
        // In edit mode the intent from each chainClickIntent call is passed into the next one. The
        // intent returned for playPauseBtn is then attached to next_btn with setClickIntent,
        // covering parent_click, album and all three buttons.
        if (isEditMode()) {
            // Music control and artwork set onClickListener
            Intent intent = new Intent();
            intent = RemoteViewsHelper.chainClickIntent(parentClick.remoteViews, parentClick.viewId, intent);
            intent = RemoteViewsHelper.chainClickIntent(album.remoteViews, album.viewId, intent);
            intent = RemoteViewsHelper.chainClickIntent(prevBtn.remoteViews, prevBtn.viewId, intent);
            intent = RemoteViewsHelper.chainClickIntent(playPauseBtn.remoteViews, playPauseBtn.viewId, intent);
            nextBtn.remoteViews.setClickIntent(nextBtn.viewId, intent);
        } else {
            boolean hasPermission = ServiceUtils.isServiceEnabled(appContext, CommNotificationListenerService.class);
            // Outside edit mode the parent always gets the default pending intent, whatever the
            // permission state.
            parent.setClickPendingIntent(getDefaultPendingIntent());
            if (!hasPermission) {
                // Prompt user to set notification access service
                album.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, NotificationAccessFunction.class));
                playPauseBtn.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, NotificationAccessFunction.class));
                prevBtn.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, NotificationAccessFunction.class));
                nextBtn.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, NotificationAccessFunction.class));
            } else if (TextUtils.isEmpty(musicPackage)) {
                // With access granted but no known package, the controls open the same default
                // target as the parent, since there is no app to control or launch.
                album.setClickPendingIntent(getDefaultPendingIntent());
                playPauseBtn.setClickPendingIntent(getDefaultPendingIntent());
                prevBtn.setClickPendingIntent(getDefaultPendingIntent());
                nextBtn.setClickPendingIntent(getDefaultPendingIntent());
            } else {
                // Uses the same chaining as in edit mode, but parent_click is left out, so it
                // keeps its default pending intent.
                Intent imgClickIntent = new Intent();
                imgClickIntent = RemoteViewsHelper.chainClickIntent(album.remoteViews, album.viewId, imgClickIntent);
                imgClickIntent = RemoteViewsHelper.chainClickIntent(playPauseBtn.remoteViews, playPauseBtn.viewId, imgClickIntent);
                imgClickIntent = RemoteViewsHelper.chainClickIntent(prevBtn.remoteViews, prevBtn.viewId, imgClickIntent);
                nextBtn.remoteViews.setClickIntent(nextBtn.viewId, imgClickIntent);
            }
        }
        return rv;
    }

    /**
     * The checks run in order: notification access first, then a non-empty package, then a live
     * controller. With a controller the code goes to sendMediaAction. Without one the app is
     * launched, so a tap on a stopped player at least opens it.
     */
    public final void handleControlClick(String packageName, int keyCodeEvent) {
        if (!ServiceUtils.isServiceEnabled(appContext, CommNotificationListenerService.class)) {
            SDKFunctionActivity.start(this, appContext, NotificationAccessFunction.class, null);
            return;
        }
        if (TextUtils.isEmpty(packageName)) {
            // An empty package name ends with a toast instead of a launch attempt.
            ToastUtils.show(R.string.cur_no_has_playing_app);
            return;
        }
        // The controller is looked up again at click time rather than reused from rendering, so it
        // reflects the session as it is now.
        MediaController remoteController = CommNotificationListenerService.getController(packageName);
        if (remoteController != null) {
            sendMediaAction(remoteController, keyCodeEvent);
        } else {
            AppUtils.launchApp(appContext, packageName);
        }
    }
}
