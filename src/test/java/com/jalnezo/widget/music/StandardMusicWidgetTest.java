/*
 * Robolectric tests, run with native graphics, for a music widget that mirrors a media session of
 * a fake music app (MusicApp) and sends taps on its controls back to that session. Setup clears
 * the static listener list, accepts privacy, and gets the MediaSessionManager and the music app
 * ready; each test then decides whether notification access is granted before the widget is
 * placed. The tests check the rendered texts and bitmaps, the intents that taps send out of the
 * app, and that the widget's listeners are removed when its slot is deleted.
 */
package com.jalnezo.widget.music;

import static android.media.session.PlaybackState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.session.*;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

import example.HomeScreen;
import example.MusicApp;
import unnamed.MusicPackageOption;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandardMusicWidgetTest {
    private final HomeScreen home = new HomeScreen();
    private MusicApp music;
    private MediaSessionManager sessions;

    @Before
    public void musicAppInstalled() {
        // The listener list is static and outlives a single test, so it is cleared here to make
        // the final isEmpty check count only this test's listeners.
        CommNotificationListenerService.listeners.clear();
        SDKWidgetProvider.agreePrivacy(home.app);
        sessions = home.app.getSystemService(MediaSessionManager.class);
        music = new MusicApp(home.app);
    }

    /**
     * Access must be granted before the slot is added and bound for the first render to see the
     * session.
     */
    private void place(boolean access) {
        if (access) {
            home.allowNotificationAccess();
        }
        home.add(SDKWidgetProvider.class);
        SDKWidgetProvider.bind(home.app, home.appWidgetId, StandardMusicWidget.class);
    }

    private MediaController play(String title) {
        return music.play(title, "Artist");
    }

    private List<String> texts() {
        return home.texts(home.widgetView());
    }

    private View view(String name) {
        return home.find(home.widgetView(), name);
    }

    private Bitmap image(String name) {
        return ((BitmapDrawable) ((ImageView) view(name)).getDrawable()).getBitmap();
    }

    /** Taps the view; gives what the tap sent out of the app. */
    private Intent click(String name) {
        home.tap(name);
        return home.opened;
    }

    private void assertDesigner() {
        // The designer is recognised by a view tagged with MusicPackageOption.KEY in the current
        // activity's window.
        assertNotNull(home.activity.getWindow().getDecorView().findViewWithTag(MusicPackageOption.KEY));
    }

    @Test
    public void withoutAccessAsksForItInTheSettings() {
        play("Song A");
        place(false);
        // Without notification access the widget shows the permission prompt text.
        assertTrue(texts().contains(home.app.getString(R.string.not_music_permissions)));
        // The previous-button tap sends the user to the notification listener settings instead of
        // to the session.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, click("prev_btn").getAction());
        assertTrue(texts().contains("Song A"));
        home.tap("parent_layout");
        // Tapping the background opens the designer in this state.
        assertDesigner();
    }

    @Test
    public void showsThePlayingSong() {
        MediaController controller = play("Song A");
        place(true);
        assertTrue(texts().containsAll(List.of("Song A", "Artist", home.app.getString(R.string.playing))));
        // The pixel at (24,24) of the play button's bitmap is opaque orange (0xFFFF9800).
        assertEquals(0xFFFF9800, image("play_btn").getPixel(24, 24));
        Bitmap album = image("album");
        // The album art is scaled to 60x60, and its top-left pixel is not fully opaque.
        assertTrue(album.getWidth() == 60 && album.getHeight() == 60);
        assertTrue(Color.alpha(album.getPixel(0, 0)) < 255);
        assertEquals(View.VISIBLE, view("app_icon_img").getVisibility());
        assertNotNull(image("bg_img"));
        assertEquals(Color.WHITE, ((TextView) view("song_name")).getCurrentTextColor());
        shadowOf(controller).setPlaybackState(MusicApp.state(STATE_PAUSED));
        // Changing the state on the shadow controller does not re-render by itself, so refresh()
        // is needed before "paused" appears.
        SDKWidgetProvider.obtain(home.app, home.appWidgetId).refresh();
        assertTrue(texts().contains(home.app.getString(R.string.paused)));
    }

    @Test
    public void controlsReachTheSession() {
        play("Song A");
        place(true);
        click("prev_btn");
        click("play_btn");
        click("next_btn");
        // The taps reach the session in order; tapping play while a song is playing issues a
        // pause.
        assertEquals(List.of("previous", "pause", "next"), music.calls);
        assertEquals(MusicApp.PACKAGE, click("album").getPackage());
        shadowOf(sessions).clearControllers();
        // Once no controller is left, the play button falls back to opening the music app's
        // package.
        assertEquals(MusicApp.PACKAGE, click("play_btn").getPackage());
        // A second slot placed after the session is gone has no session to control, so tapping
        // play opens the designer.
        place(true);
        home.tap("play_btn");
        assertDesigner();
    }

    @Test
    public void followsTheSessionWhileRunning() {
        place(true);
        MediaController controller = play("Song A");
        // The widget was placed before playback began and still picks up the song without a
        // refresh.
        assertTrue(texts().contains("Song A"));
        shadowOf(controller).executeOnMetadataChanged(MusicApp.song("Song B", "Artist"));
        // The metadata callback posts its work to the main looper, which has to be idled before
        // the new title shows.
        ShadowLooper.idleMainLooper();
        assertTrue(texts().contains("Song B"));
        shadowOf(sessions).clearControllers();
        // When the session disappears, the last song, artist and album art stay on screen.
        assertTrue(texts().containsAll(List.of("Song B", "Artist")));
        assertNotNull(image("album"));
        // Deletion goes through the provider registered for this id, and it must unregister every
        // listener the widget added.
        home.widgets.getAppWidgetProviderFor(home.appWidgetId).onDeleted(home.app, new int[]{home.appWidgetId});
        assertTrue(CommNotificationListenerService.listeners.isEmpty());
    }
}
