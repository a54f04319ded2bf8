package example;

import android.appwidget.AppWidgetProvider;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: adds a widget of the provider named by -Dprovider to the home screen, shows it, then
 * taps the views named in -Dtaps (comma-separated id names or shown texts) in order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {
    private final HomeScreen home = new HomeScreen();
    private int shot;

    @Test
    public void run() throws Exception {
        String provider = System.getProperty("provider", "com.jalnezo.comm.widget.sdk.SDKWidgetProvider");
        home.add(Class.forName(provider).asSubclass(AppWidgetProvider.class));
        show();
        for (String name : System.getProperty("taps", "").split(",")) {
            if (!name.isEmpty()) {
                System.out.println("== tap " + name);
                home.tap(name);
                show();
            }
        }
    }

    private void show() throws Exception {
        print("widget", home.widgetView(), 880, 440);
        if (home.activity != null && !home.activity.isFinishing()) {
            print(home.activity.getClass().getSimpleName(), home.screen(), 1080, 1920);
        }
    }

    private void print(String what, View view, int width, int height) throws Exception {
        File png = new File("target/example/" + (++shot) + "-" + what + ".png");
        home.savePng(view, width, height, png);
        System.out.println(what + " " + home.texts(view) + " -> " + png);
    }
}
