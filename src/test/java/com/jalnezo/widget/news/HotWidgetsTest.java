/*
 * Robolectric tests for hot-list widgets (Baidu, Douyin and an all-in-one widget) that fetch
 * ranked rows from the local test Server and show them in a ListView. Most tests sign in and start
 * the server, place a widget through place, then wait with Server.await because rows arrive
 * asynchronously. They cover the signed-out prompt, refresh toasts, keeping rows when the server
 * is down, what row and card taps open, switching platforms in the all-in-one widget, and the
 * designer's live preview. The server is stopped after every test.
 */
package com.jalnezo.widget.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.jni.RaccoonComm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import example.HomeScreen;
import support.Server;
import unnamed.BaseWidget;
import unnamed.DesignConfig;
import unnamed.WidgetStore;

@RunWith(RobolectricTestRunner.class)
public class HotWidgetsTest {
    private final HomeScreen home = new HomeScreen();

    @Before
    public void setUp() {
        SDKWidgetProvider.agreePrivacy(home.app);
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    private void signedInWithServer() throws Exception {
        // The server is started before sign-in is set, so it is ready by the time the first fetch
        // happens.
        Server.start();
        BaseApp.instance.setLoggedIn(true);
    }

    /** Adds a free slot and picks the widget for it; design values are saved first. */
    private int place(Class<? extends BaseWidget> cls, Object... design) {
        int id = home.add(SDKWidgetProvider.class);
        DesignConfig config = new DesignConfig(home.app, id);
        // The design arguments alternate key and value; a trailing key without a value throws
        // ArrayIndexOutOfBoundsException at design[i + 1].
        for (int i = 0; i < design.length; i += 2) {
            config.put((String) design[i], design[i + 1]);
        }
        config.save();
        SDKWidgetProvider.bind(home.app, id, cls);
        return id;
    }

    /** The texts of the list's rows, as the home screen shows them. */
    private List<List<String>> rows() {
        ListView list = home.widgetView().findViewById(R.id.list);
        List<List<String>> texts = new ArrayList<>();
        // A list without an adapter yields no rows; the null check is repeated on every pass
        // because getAdapter() is read again each time.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.add(home.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    private View shown(String name) {
        return home.find(home.widgetView(), name);
    }

    @Test
    public void signedOutSlotAsksToSignInThenRebuilds() {
        // Neither sign-in nor the server is set up here, so the widget shows the sign-in prompt
        // and no rows.
        int id = place(CardBaiduHotWidget.class);
        assertTrue(home.texts(home.widgetView()).contains(home.app.getString(R.string.fun_need_login)));
        assertEquals(0, rows().size());
        // Tapping refresh signs the user in, after which the prompt changes to the no-data text
        // because there is still no server.
        home.tap("refresh_data_btn");
        assertTrue(RaccoonComm.isLogin());
        assertTrue(home.texts(home.widgetView()).contains(home.app.getString(R.string.not_data_try_login)));
    }

    @Test
    public void refreshFetchesRowsAndKeepsThemWhenServerIsDown() throws Exception {
        signedInWithServer();
        int id = place(CardBaiduHotWidget.class);
        // The first rows arrive without any refresh tap, and this initial load shows no toast.
        Server.await(() -> rows().size() == 3);
        assertEquals(0, ShadowToast.shownToastCount());
        home.tap("refresh_data_btn");
        String ok = home.app.getString(R.string.weibo_hot_data_update_success);
        Server.await(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
        // A row reads rank, title, heat count and tag, in that order.
        assertEquals(List.of("01", "今日天气预报", "4987213", "热"), rows().get(0));

        Server.stop();
        // With the server stopped, onUpdate renders the slot again before the refresh tap is made.
        new SDKWidgetProvider().onUpdate(home.app, AppWidgetManager.getInstance(home.app), new int[]{id});
        home.tap("refresh_data_btn");
        // Formatting with an empty argument gives the fixed prefix of the failure message, which
        // the toast must start with.
        String fail = home.app.getString(R.string.weibo_hot_data_update_fail_format, "");
        Server.await(() -> ShadowToast.getTextOfLatestToast().startsWith(fail));
        // The sleep and idle give any late background result time to post, so the count below
        // would catch a stray extra toast.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Exactly two toasts appear: the earlier success and this failure.
        assertEquals(2, ShadowToast.shownToastCount());
        // The rows from the last successful fetch stay after the failure.
        assertEquals(3, rows().size());
    }

    @Test
    public void rowTapsOpenSearchesAndCardOpensApp() throws Exception {
        signedInWithServer();
        place(CardBaiduHotWidget.class);
        Server.await(() -> rows().size() == 3);
        home.tap("今日天气预报");
        // A Baidu row opens a search whose wd parameter is the row title percent-encoded as UTF-8.
        assertEquals("https://www.baidu.com/s?wd=%E4%BB%8A%E6%97%A5%E5%A4%A9%E6%B0%94%E9%A2%84%E6%8A%A5", home.opened.getDataString());

        place(CardDouyinHotWidget.class);
        Server.await(() -> rows().size() == 3);
        // With activity checking on, starting an intent that no installed app resolves fails, so
        // the Douyin row shows the fallback toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.tap("冬日美食合集");
        assertEquals(home.app.getString(R.string.call_douyin_hot_fail_tip), ShadowToast.getTextOfLatestToast());

        // Tapping the card outside the rows opens MainActivity.
        home.tap("parent_layout");
        assertTrue(home.activity instanceof MainActivity);
    }

    @Test
    public void allInOneSwitchesPlatformsAndNeverShowsHiddenOnes() throws Exception {
        signedInWithServer();
        // The platform preset is stored for slot 1 before placement, and the next assertion
        // confirms the new slot really is 1; the assertions show the preset as the Weibo list.
        new WidgetStore(home.app, 1).putInt("cur_flag", 2);
        int id = place(CardAllInOneHotWidget.class, "hide_douyin", true);
        assertEquals(1, id);
        Server.await(() -> rows().size() == 3);
        assertEquals("春节档电影票房", rows().get(0).get(1));
        // The icon of a platform hidden through hide_douyin is not rendered at all.
        assertNull(shown("douyin_icon_img"));
        assertNotNull(shown("weibi_icon_indicator_layout"));
        home.tap("春节档电影票房");
        // A Weibo row opens a sinaweibo search whose query starts with an encoded #.
        assertTrue(home.opened.getDataString().startsWith("sinaweibo://searchall?q=%23"));

        // Tapping another platform's icon swaps both the rows and the indicator marking the active
        // platform.
        home.tap("zhihu_icon_img");
        assertEquals(List.of("01", "如何评价这部新剧"), rows().get(0));
        assertNotNull(shown("zhihu_icon_indicator_layout"));
        assertNull(shown("weibi_icon_indicator_layout"));
    }

    @Test
    public void designerLiveViewShowsRows() throws Exception {
        signedInWithServer();
        for (Class<? extends BaseWidget> cls : List.of(CardDouyinHotWidget.class, CardAllInOneHotWidget.class)) {
            int id = place(cls);
            Server.await(() -> rows().size() == 3);
            BaseWidget widget = SDKWidgetProvider.obtain(home.app, id);
            // The designer is built from the widget's own design intent, and its live preview must
            // list the same three rows.
            View designer = Robolectric.buildActivity(WidgetDesignActivity.class, widget.createDesignIntent(null)).setup().get().getWindow().getDecorView();
            ListView list = designer.findViewById(R.id.list);
            assertEquals(3, list.getAdapter().getCount());
            assertEquals("01", home.texts(list.getAdapter().getView(0, null, list)).get(0));
        }
    }
}
