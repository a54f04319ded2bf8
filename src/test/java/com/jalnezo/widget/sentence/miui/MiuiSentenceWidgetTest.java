/*
 * Robolectric tests for the 2x2 and 4x2 sentence widgets, which show a default sentence until one
 * is fetched from the local test Server. Every slot added is recorded in ids, and teardown stops
 * the server and deletes those slots. The tests cover design options applied on an options change,
 * tap-to-fetch and tap-to-copy, the throttled automatic refresh, failure toasts, and a restore
 * that drops the fetch queued when the slot was added. Timed behaviour is driven by idling the
 * main looper for given numbers of seconds, while the fetch throttle reads a stored wall-clock
 * time instead.
 */
package com.jalnezo.widget.sentence.miui;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import example.HomeScreen;
import support.Server;
import unnamed.DesignConfig;

@RunWith(RobolectricTestRunner.class)
public class MiuiSentenceWidgetTest {
    /**
     * The default sentence, shown as the first text until a fetch succeeds.
     */
    private static final String DEF = "此时相望不相闻，原逐月华流照君";
    private final HomeScreen home = new HomeScreen();
    /**
     * Ids of every slot the test added, so teardown can delete all of them.
     */
    private final List<Integer> ids = new ArrayList<>();

    @Before
    public void agree() {
        SDKWidgetProvider.agreePrivacy(home.app);
    }

    @After
    public void remove() {
        Server.stop();
        // Deletes all recorded slots in one call.
        new SDKWidgetProvider().onDeleted(home.app, ids.stream().mapToInt(i -> i).toArray());
    }

    private void add(Class<? extends AppWidgetProvider> provider) {
        ids.add(home.add(provider));
    }

    private List<String> shown() {
        return home.texts(home.widgetView());
    }

    private void design(Object... keyValues) {
        DesignConfig config = new DesignConfig(home.app, home.appWidgetId);
        for (int i = 0; i < keyValues.length; i += 2) {
            config.put((String) keyValues[i], keyValues[i + 1]);
        }
        config.save();
    }

    private void update() {
        // Runs an update for the current slot through a new 2x2 provider instance.
        new MiuiSentence2x2WidgetProvider().onUpdate(home.app, AppWidgetManager.getInstance(home.app), new int[]{home.appWidgetId});
    }

    @Test
    public void showsDefaultsAndOptions() {
        add(MiuiSentence2x2WidgetProvider.class);
        add(MiuiSentence4x2WidgetProvider.class);
        // Before any fetch, the widget shows the default sentence and its source line.
        assertEquals(List.of(DEF, "—— 春江花月夜"), shown());
        // Gravity 3 is Gravity.LEFT and 17 is Gravity.CENTER; the assertions below find the texts
        // in the left-aligned and centred views to match, with white text in dark mode.
        design("content_gravity", 3, "from_gravity", 17, "dark_mode", true);
        // An options change re-renders the slot with the saved design.
        new SDKWidgetProvider().onAppWidgetOptionsChanged(home.app, AppWidgetManager.getInstance(home.app), home.appWidgetId, new Bundle());
        TextView content = (TextView) home.find(home.widgetView(), DEF);
        assertEquals(R.id.content_left_tv, content.getId());
        assertEquals(0xFFFFFFFF, content.getCurrentTextColor());
        assertEquals(R.id.author_center_tv, home.find(home.widgetView(), "—— 春江花月夜").getId());
        design("show_from", false);
        new SDKWidgetProvider().onAppWidgetOptionsChanged(home.app, AppWidgetManager.getInstance(home.app), home.appWidgetId, new Bundle());
        // With show_from off, only the sentence remains.
        assertEquals(List.of(DEF), shown());
    }

    @Test
    public void tapFetchesAndTextCopies() throws Exception {
        Server.start();
        add(MiuiSentence2x2WidgetProvider.class);
        ClipboardManager clipboard = home.app.getSystemService(ClipboardManager.class);
        home.tap("content_center_tv");
        // Before any fetch, tapping the text copies nothing and shows no toast.
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getTextOfLatestToast());
        home.tap("bg_img");
        Server.await(() -> !shown().get(0).equals(DEF));
        List<String> texts = shown();
        home.tap("content_center_tv");
        // The copy joins the sentence and the source line with a newline, leaving out the source's
        // first three characters, the "—— " prefix.
        assertEquals(texts.get(0) + "\n" + texts.get(1).substring(3), clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("已复制句子集内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoRefreshFetchesOnceInTenMinutes() throws Exception {
        Server.start();
        add(MiuiSentence2x2WidgetProvider.class);
        ShadowLooper.idleMainLooper(2, SECONDS);
        // Two seconds after the slot is added, the automatic first fetch has not run yet.
        assertEquals(DEF, shown().get(0));
        ShadowLooper.idleMainLooper(1, SECONDS);
        // One more second lets the first automatic fetch run and replace the default.
        Server.await(() -> !shown().get(0).equals(DEF));
        List<String> texts = shown();
        Server.stop();
        design("auto_refresh", true);
        // The last fetch was only seconds ago, so this update falls inside the throttle window and
        // makes no request, which is why no failure toast appears even though the server is down.
        update();
        ShadowLooper.idleMainLooper(5, SECONDS);
        // The sleep and idle give a request, if one had started, time to fail and post its toast.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        // the last fetch eleven minutes ago (the throttle reads the wall clock, which the looper doesn't move)
        home.app.getSharedPreferences("widget_" + home.appWidgetId, 0).edit().putLong("data_request_time", System.currentTimeMillis() - 11 * 60_000).commit();
        update();
        ShadowLooper.idleMainLooper(3, SECONDS);
        // With the last fetch time pushed back, the update does fetch, and the failure shows
        // 获取句子失败.
        Server.await(() -> "获取句子失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed fetch leaves the last sentence on screen.
        assertEquals(texts, shown());
        home.tap("bg_img");
        // In this state, with auto_refresh on, tapping the background opens the designer.
        assertTrue(home.activity instanceof WidgetDesignActivity);
    }

    @Test
    public void failedTapKeepsSentenceAndRestoreDropsQueuedFetch() throws Exception {
        Server.start();
        add(MiuiSentence2x2WidgetProvider.class);
        // Restoring maps the old id 99 onto the current slot; after five seconds the default is
        // still shown, so the fetch queued when the slot was added never ran.
        new MiuiSentence2x2WidgetProvider().onRestored(home.app, new int[]{99}, new int[]{home.appWidgetId});
        ShadowLooper.idleMainLooper(5, SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(DEF, shown().get(0));
        home.tap("bg_img");
        // A background tap still fetches on demand after the restore.
        Server.await(() -> !shown().get(0).equals(DEF));
        List<String> texts = shown();
        Server.stop();
        home.tap("bg_img");
        // A failed tap-triggered fetch shows 刷新失败, a different message from the automatic
        // refresh's failure, and keeps the sentence.
        Server.await(() -> "刷新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(texts, shown());
    }
}
