package com.jalnezo.widget.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaDescription;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import unnamed.BaseWidget;
import unnamed.LogUtils;

/**
 * The base of the music widgets: media controls, and the album art of each song kept in the app's
 * files by its title, so that a later render without a media session still shows it.
 */
public class BaseMusicWidget extends BaseWidget {
    /** Re-renders the widget; added to the notification listener's listeners while the widget runs. */
    public final Runnable changeListener = this::refresh;

    public BaseMusicWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /** Sends the action to the session: 0 previous, 1 play or pause by the current state, 2 next. */
    public void sendMediaAction(MediaController controller, int code) {
        MediaController.TransportControls controls = controller.getTransportControls();
        PlaybackState state = controller.getPlaybackState();
        if (code == 0) {
            controls.skipToPrevious();
        } else if (code == 2) {
            controls.skipToNext();
        } else if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
            controls.pause();
        } else {
            controls.play();
        }
    }

    /** The song's art as its session gives it (display icon, art or album art), or null. */
    public Bitmap loadAlbumArt(String title, MediaDescription description, String packageName) {
        return description.getIconBitmap();
    }

    public void saveAlbumArt(String title, Bitmap art) {
        File file = albumArtFile(title);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            art.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.error(e.getLocalizedMessage());
        }
    }

    /** The art saved for the title, or null. */
    public Bitmap getSavedAlbumArt(String title) {
        try (FileInputStream in = new FileInputStream(albumArtFile(title))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private File albumArtFile(String title) {
        return new File(new File(appContext.getFilesDir(), "album_art"), UUID.nameUUIDFromBytes(title.getBytes(StandardCharsets.UTF_8)) + ".png");
    }
}
