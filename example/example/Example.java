package example;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The start: adds a widget of the provider named by -Dprovider to the home screen (or starts the
 * app's activity named by -Dactivity, with -Dextras=key=value,...), shows it, then runs -Dtaps in
 * order, comma-separated: an id name, tag or shown text is tapped, NAME=TEXT types into a field,
 * and the word configure opens the widget's settings. -Dmusic="TITLE|ARTIST" has a music app play.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {
    private final HomeScreen home = new HomeScreen();
    private int shot;
    private MusicApp music;

    @Test
    public void run() throws Exception {
        String song = System.getProperty("music");
        if (song != null) {
            music = new MusicApp(home.app);
            String[] parts = song.split("\\|", 2);
            music.play(parts[0], parts.length > 1 ? parts[1] : "");
        }
        String activity = System.getProperty("activity");
        if (activity != null) {
            Intent intent = new Intent().setClassName(home.app, activity);
            for (String extra : System.getProperty("extras", "").split(",")) {
                String[] pair = extra.split("=", 2);
                if (pair.length == 2) {
                    intent.putExtra(pair[0], pair[1]);
                }
            }
            home.start(intent);
        } else {
            String provider = System.getProperty("provider", "com.jalnezo.comm.widget.sdk.SDKWidgetProvider");
            home.add(Class.forName(provider).asSubclass(AppWidgetProvider.class));
        }
        show();
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("== " + name);
            if (name.equals("configure")) {
                home.configure();
            } else if (name.contains("=")) {
                home.type(name.split("=", 2)[0], name.split("=", 2)[1]);
            } else {
                home.tap(name);
            }
            show();
        }
    }

    /** Waits a second for the answers that background work hands to the main thread, then shows the screens. */
    private void show() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        if (home.appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            print("widget", home.widgetView(), HomeScreen.WIDTH, HomeScreen.HEIGHT);
        }
        if (home.activity != null && !home.activity.isFinishing()) {
            print(home.activity.getClass().getSimpleName(), home.screen(), 1080, 1920);
        } else if (home.activity != null) {
            System.out.println(home.activity.getClass().getSimpleName() + " closed");
            home.activity = null;
        }
    }

    private void print(String what, View view, int width, int height) throws Exception {
        File png = new File("target/example/" + (++shot) + "-" + what + ".png");
        home.savePng(view, width, height, png);
        System.out.println(what + " " + home.texts(view) + " -> " + png);
    }
}
