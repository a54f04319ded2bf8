package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadata;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a music app on the phone (not the app's code): installed with a launcher screen and
 * an icon, it plays one song in an active media session, with a solid-colour album art, and its
 * transport controls print what they receive.
 */
public class MusicApp {
    public static final String PACKAGE = "com.example.music";
    /** What the transport controls received: play, pause, next, previous. */
    public final List<String> calls = new ArrayList<>();
    private final Context app;
    private MediaSession session; // kept, as the music app keeps it

    public MusicApp(Context app) {
        this.app = app;
        ComponentName main = new ComponentName(PACKAGE, PACKAGE + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, filter);
        pm.setApplicationIcon(PACKAGE, new ColorDrawable(Color.RED));
    }

    public static MediaMetadata song(String title, String artist) {
        Bitmap art = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        art.eraseColor(0xFF1A237E);
        return new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, artist).putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, art).build();
    }

    public static PlaybackState state(int state) {
        return new PlaybackState.Builder().setState(state, 0, 1).build();
    }

    /** Plays the song: its media session, and a controller linked to it as the system links them. */
    public MediaController play(String title, String artist) {
        session = new MediaSession(app, "music");
        session.setCallback(new MediaSession.Callback() {
            public void onPlay() { receive("play"); }
            public void onPause() { receive("pause"); }
            public void onSkipToNext() { receive("next"); }
            public void onSkipToPrevious() { receive("previous"); }
        });
        Object stub = ReflectionHelpers.getField(session, "mCbStub");
        ISessionController link = (ISessionController) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.matches("play|pause|next|previous")) {
                stub.getClass().getMethod("on" + name.substring(0, 1).toUpperCase() + name.substring(1), String.class, int.class, int.class).invoke(stub, args[0], 0, 0);
            }
            return name.equals("hashCode") ? (Object) System.identityHashCode(proxy) : name.equals("equals") ? (Object) (proxy == args[0]) : null;
        });
        MediaController controller = new MediaController(app, new MediaSession.Token(0, link));
        shadowOf(controller).setPackageName(PACKAGE);
        shadowOf(controller).setMetadata(song(title, artist));
        shadowOf(controller).setPlaybackState(state(PlaybackState.STATE_PLAYING));
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(controller);
        return controller;
    }

    private void receive(String what) {
        calls.add(what);
        System.out.println("music app: " + what);
    }
}
