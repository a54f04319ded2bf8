package com.jalnezo.widget.music;

import static android.media.MediaMetadata.*;
import static android.media.session.PlaybackState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.MediaMetadata;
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
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.*;

import example.HomeScreen;
import unnamed.MusicPackageOption;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandardMusicWidgetTest {
    private static final String MUSIC = "com.example.music";
    private final HomeScreen home = new HomeScreen();
    private final List<String> calls = new ArrayList<>();
    private MediaSessionManager sessions;
    private MediaSession session; // kept, as the music app keeps it

    @Before
    public void musicAppInstalled() throws Exception {
        CommNotificationListenerService.listeners.clear();
        SDKWidgetProvider.agreePrivacy(home.app);
        sessions = home.app.getSystemService(MediaSessionManager.class);
        ComponentName main = new ComponentName(MUSIC, MUSIC + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        var pm = shadowOf(home.app.getPackageManager());
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, filter);
        pm.setApplicationIcon(MUSIC, new ColorDrawable(Color.RED));
    }

    private void place(boolean access) {
        Settings.Secure.putString(home.app.getContentResolver(), "enabled_notification_listeners",
                access ? new ComponentName(home.app, CommNotificationListenerService.class).flattenToString() : "");
        home.add(SDKWidgetProvider.class);
        SDKWidgetProvider.bind(home.app, home.appWidgetId, StandardMusicWidget.class);
    }

    private static MediaMetadata song(String title) {
        Bitmap art = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        art.eraseColor(0xFF1A237E);
        return new MediaMetadata.Builder().putString(METADATA_KEY_TITLE, title)
                .putString(METADATA_KEY_ARTIST, "Artist").putBitmap(METADATA_KEY_ALBUM_ART, art).build();
    }

    private static PlaybackState state(int state) {
        return new PlaybackState.Builder().setState(state, 0, 1).build();
    }

    /** The music app plays: its media session, and a controller linked to it as the system links them. */
    private MediaController play(String title) {
        session = new MediaSession(home.app, "music");
        session.setCallback(new MediaSession.Callback() {
            public void onPlay() { calls.add("play"); }
            public void onPause() { calls.add("pause"); }
            public void onSkipToNext() { calls.add("next"); }
            public void onSkipToPrevious() { calls.add("previous"); }
        });
        Object stub = ReflectionHelpers.getField(session, "mCbStub");
        ISessionController link = (ISessionController) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ISessionController.class}, (p, m, a) -> {
            String n = m.getName();
            if (n.matches("play|pause|next|previous")) {
                stub.getClass().getMethod("on" + n.substring(0, 1).toUpperCase() + n.substring(1), String.class, int.class, int.class).invoke(stub, a[0], 0, 0);
            }
            return n.equals("hashCode") ? (Object) System.identityHashCode(p) : n.equals("equals") ? (Object) (p == a[0]) : null;
        });
        MediaController controller = new MediaController(home.app, new MediaSession.Token(0, link));
        var shadow = shadowOf(controller);
        shadow.setPackageName(MUSIC);
        shadow.setMetadata(song(title));
        shadow.setPlaybackState(state(STATE_PLAYING));
        shadowOf(sessions).addController(controller);
        return controller;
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

    private Intent started() {
        return shadowOf((Application) home.app).getNextStartedActivity();
    }

    /** Taps the view; gives the activity it started, without following into it. */
    private Intent click(String name) {
        view(name).performClick();
        ShadowLooper.idleMainLooper();
        return started();
    }

    private void assertDesigner() {
        assertNotNull(home.activity.getWindow().getDecorView().findViewWithTag(MusicPackageOption.KEY));
    }

    @Test
    public void withoutAccessAsksForIt() {
        place(false);
        assertTrue(texts().contains(home.app.getString(R.string.not_music_permissions)));
        for (String view : new String[]{"album", "prev_btn", "play_btn", "next_btn"}) {
            home.tap(view);
            assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started().getAction());
        }
        home.tap("parent_layout");
        assertDesigner();
    }

    @Test
    public void showsThePlayingSong() {
        MediaController controller = play("Song A");
        place(true);
        assertTrue(texts().containsAll(List.of("Song A", "Artist", home.app.getString(R.string.playing))));
        assertEquals(0xFFFF9800, image("play_btn").getPixel(24, 24));
        Bitmap album = image("album");
        assertTrue(album.getWidth() == 60 && album.getHeight() == 60);
        assertTrue(Color.alpha(album.getPixel(0, 0)) < 255);
        assertEquals(View.VISIBLE, view("app_icon_img").getVisibility());
        assertNotNull(image("bg_img"));
        assertEquals(Color.WHITE, ((TextView) view("song_name")).getCurrentTextColor());
        shadowOf(controller).setPlaybackState(state(STATE_PAUSED));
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
        assertEquals(List.of("previous", "pause", "next"), calls);
        assertEquals(MUSIC, click("album").getPackage());
        shadowOf(sessions).clearControllers();
        assertEquals(MUSIC, click("play_btn").getPackage());
        place(true);
        home.tap("play_btn");
        assertDesigner();
    }

    @Test
    public void followsTheSessionWhileRunning() {
        place(true);
        Robolectric.setupService(CommNotificationListenerService.class).onListenerConnected();
        MediaController controller = play("Song A");
        assertTrue(texts().contains("Song A"));
        shadowOf(controller).executeOnMetadataChanged(song("Song B"));
        ShadowLooper.idleMainLooper();
        assertTrue(texts().contains("Song B"));
        shadowOf(sessions).clearControllers();
        assertTrue(texts().containsAll(List.of("Song B", "Artist")));
        assertNotNull(image("album"));
        home.widgets.getAppWidgetProviderFor(home.appWidgetId).onDeleted(home.app, new int[]{home.appWidgetId});
        assertTrue(CommNotificationListenerService.listeners.isEmpty());
    }
}
