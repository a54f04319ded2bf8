package com.jalnezo.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import example.HomeScreen;
import server.ApiServer;
import support.Server;
import unnamed.BaseWidget;
import unnamed.DesignConfig;

@RunWith(RobolectricTestRunner.class)
public class ClockWeatherWidgetTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final HomeScreen home = new HomeScreen();
    private HttpServer server;

    @Before
    public void agree() {
        // Runs before every test, so each test starts with the privacy consent given through
        // SDKWidgetProvider.
        SDKWidgetProvider.agreePrivacy(home.app);
    }

    @After
    public void stop() {
        // Most tests never start a server, so it is null here; the fetch test stops its own server
        // and sets this to null so it is not stopped twice.
        if (server != null) server.stop(0);
    }

    /** A free slot with the design's key-value pairs, bound to the widget. */
    private View place(Class<? extends BaseWidget> cls, Object... design) {
        home.add(SDKWidgetProvider.class);
        DesignConfig config = new DesignConfig(home.app, home.appWidgetId);
        // The varargs are read as pairs: even slots are String keys and odd slots are values, so
        // ("marquee", true) stores true under "marquee". An odd count throws
        // ArrayIndexOutOfBoundsException at design[i + 1].
        for (int i = 0; i < design.length; i += 2) config.put((String) design[i], design[i + 1]);
        config.save();
        SDKWidgetProvider.bind(home.app, home.appWidgetId, cls);
        return home.widgetView();
    }

    private String section() {
        // Reads the section extra from the intent of home.activity, so a tap must have set that
        // activity first; if it is null, this throws a NullPointerException.
        return home.activity.getIntent().getStringExtra(WidgetDesignActivity.EXTRA_SECTION);
    }

    @Test
    public void showsClocksPlaceholdersAndCustomTextInTheChosenView() {
        // With no weather fetched yet, widget 1 shows "NaN *ºC". Its custom text goes to the
        // marquee view because marquee is true, and summary_tv is hidden.
        View one = place(ClockWeatherWidget1.class, "date_format", "yyyy年", "text_content", "你好", "marquee", true);
        assertEquals("yyyy年", ((TextClock) one.findViewById(R.id.date_time_tv)).getFormat24Hour());
        assertTrue(home.texts(one).contains("NaN *ºC"));
        assertEquals("你好", ((TextView) home.find(one, "marquee_summary_tv")).getText().toString());
        assertEquals(View.GONE, one.findViewById(R.id.summary_tv).getVisibility());

        // With no design values, widget 2 falls back to the formats below and the custom-text tip,
        // and hides the marquee view.
        View two = place(ClockWeatherWidget2.class);
        assertEquals("HH:mm", ((TextClock) two.findViewById(R.id.time_tv)).getFormat24Hour());
        assertEquals("MM月dd日 EEEE", ((TextClock) two.findViewById(R.id.date_tv)).getFormat24Hour());
        assertTrue(home.texts(two).contains(DateFormat.format("MM月dd日 EEEE", System.currentTimeMillis()).toString()));
        assertTrue(home.texts(two).contains("NaN"));
        assertNotNull(home.find(two, home.app.getString(R.string.custom_text_tip)));
        assertEquals(View.GONE, two.findViewById(R.id.marquee_summary_tv).getVisibility());
    }

    @Test
    public void fetchesTheWeatherOfTheCitySetInTheDesignerAgainOnATap() throws Exception {
        File data = tmp.newFolder();
        File rows = new File(data, "weather.tsv");
        // Each row is a city, a tab, then the JSON body; ApiServer splits on the first tab only.
        Files.writeString(rows.toPath(), "深圳\t{\"city\":\"深圳\",\"tem\":\"26\",\"wea_img\":\"yun\"}\n");
        server = ApiServer.start(8787, data);
        place(ClockWeatherWidget1.class);
        // The first tap opens the designer on the weather section, where the city is typed and
        // saved.
        home.tap("parent_layout");
        assertEquals(home.app.getString(R.string.design_weather), section());
        home.type(BaseWeatherWidget.CITY, "深圳");
        home.tap("保存");
        home.activity = null;
        // The answer reaches the widget on the main thread, so await idles the main looper every
        // 10 ms, up to 500 times, until the text appears.
        Server.await(() -> home.texts(home.widgetView()).contains("深圳 26ºC"));
        ImageView icon = home.widgetView().findViewById(R.id.weather_icon_img);
        // The wea_img value "yun" becomes the drawable weather_yun.
        assertEquals(R.drawable.weather_yun, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // ApiServer reads weather.tsv again on each request, so rewriting the file changes the
        // next answer to 27 without a restart.
        Files.writeString(rows.toPath(), "深圳\t{\"city\":\"深圳\",\"tem\":\"27\",\"wea_img\":\"yun\"}\n");
        // Once a city is set, the same tap fetches again, and the widget moves from 26 to 27.
        home.tap("parent_layout");
        Server.await(() -> home.texts(home.widgetView()).contains("深圳 27ºC"));

        // With the server stopped, the fetch fails. The widget shows the weather_fetch_failed
        // toast and keeps the last value, 27. Setting the field to null keeps stop() from acting
        // on it.
        server.stop(0);
        server = null;
        home.tap("parent_layout");
        Server.await(() -> home.app.getString(R.string.weather_fetch_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(home.texts(home.widgetView()).contains("深圳 27ºC"));
    }

    @Test
    public void areasLaunchTheirAppOrOpenTheTouchEventDesigner() {
        // launch_1 is set to this app's own package, so tapping the weather area opens
        // MainActivity, while tapping the date opens the touch-event section.
        place(ClockWeatherWidget2.class, "launch_1", home.app.getPackageName());
        home.tap("weather_area_layout");
        assertEquals(MainActivity.class, home.activity.getClass());
        home.activity = null;
        home.tap("date_tv");
        assertEquals(home.app.getString(R.string.design_touch_event), section());
    }

    @Test
    public void chooserShowsThePreviewOfNo2() {
        // No design is bound here, so a tap shows the chooser. Its preview of widget 1 has the
        // sample text "深圳\n26ºC", and picking "桌面时间#2" shows the NaN placeholder.
        home.add(SDKWidgetProvider.class);
        home.tap("parent_layout");
        assertNotNull(home.find(home.screen(), "深圳\n26ºC"));
        home.tap("桌面时间#2");
        assertTrue(home.texts(home.screen()).contains("NaN"));
    }
}
