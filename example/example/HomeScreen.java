package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's and the phone's part, on Robolectric's AppWidgetManager: adds a widget, shows it
 * as a home screen does (attached to a window, its lists filled from their RemoteViewsService),
 * taps and types into its views, opens its settings, and follows into any activity that a tap
 * opens. The phone's clock is this machine's; its notification-access screen allows at once.
 */
public class HomeScreen {
    public static final int WIDTH = 880, HEIGHT = 440;
    public final Context app = RuntimeEnvironment.getApplication();
    public final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    public int appWidgetId;
    /** The activity that a tap opened, which the next taps go to; null for the home screen. */
    public Activity activity;
    /** What the last tap sent out of the app (a browser, another app, the settings); null for nothing. */
    public Intent opened;
    private FrameLayout desk;

    public HomeScreen() {
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    public int add(Class<? extends AppWidgetProvider> provider) {
        appWidgetId = widgets.createWidget(provider, R.layout.widget_config_default_view);
        ShadowLooper.idleMainLooper();
        return appWidgetId;
    }

    /**
     * The widget as the home screen shows it: attached to the window and laid out, its lists filled
     * anew at each look, as the app's data-changed notices don't reach this launcher.
     */
    public View widgetView() {
        View view = widgets.getViewFor(appWidgetId);
        if (desk == null) {
            desk = new FrameLayout(app);
            Robolectric.buildActivity(Activity.class).setup().visible().get().setContentView(desk);
        }
        if (view.getParent() != desk) {
            desk.removeAllViews();
            desk.addView(view);
        }
        fillLists(view);
        layout(view, WIDTH, HEIGHT);
        return view;
    }

    /** The current screen: the opened activity's, else the widget's. */
    public View screen() {
        return activity == null || activity.isFinishing() ? widgetView() : activity.getWindow().getDecorView();
    }

    /** Taps the view of the current screen with that id name, tag or shown text; a list row sends its fill-in intent. */
    public void tap(String name) {
        opened = null;
        View view = found(name);
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        follow();
    }

    /** Types the text into the field with that id name or tag; a switch takes true or false. */
    public void type(String name, String text) {
        View field = found(name);
        if (field instanceof CompoundButton) {
            ((CompoundButton) field).setChecked(Boolean.parseBoolean(text));
        } else {
            ((TextView) field).setText(text);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opens the widget's settings as a launcher does: the configure activity that its provider names, for its id. */
    public void configure() throws Exception {
        PackageManager pm = app.getPackageManager();
        ComponentName provider = new ComponentName(app, widgets.getAppWidgetProviderFor(appWidgetId).getClass());
        XmlResourceParser info = pm.getReceiverInfo(provider, PackageManager.GET_META_DATA).loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (info.next() != XmlResourceParser.START_TAG) {
        }
        ComponentName configure = ComponentName.createRelative(app.getPackageName(), info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
        if (!pm.getActivityInfo(configure, 0).exported) {
            throw new SecurityException(configure.flattenToShortString() + " is not exported: a launcher can't start it");
        }
        start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
    }

    /** Starts the app's activity of the intent as the system does; it becomes the current screen. */
    public void start(Intent intent) {
        activity = Robolectric.buildActivity(classOf(intent.getComponent().getClassName(), Activity.class), intent).setup().get();
        follow();
    }

    /** Follows what was started: the app's own screens open here; the notification-access screen allows. */
    private void follow() {
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        if (started == null) {
            return;
        }
        if (started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
            start(started);
            return;
        }
        opened = started;
        System.out.println("opens " + started);
        if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(started.getAction())) {
            allowNotificationAccess();
        }
        follow();
    }

    /** The user allows the app's notification listener in the settings; the system connects it. */
    public void allowNotificationAccess() {
        ServiceInfo listener = app.getPackageManager().queryIntentServices(new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).get(0).serviceInfo;
        ComponentName name = new ComponentName(listener.packageName, listener.name);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", name.flattenToString());
        System.out.println("settings: notification access allowed for " + name.flattenToShortString());
        Robolectric.buildService(classOf(listener.name, NotificationListenerService.class)).create().get().onListenerConnected();
        ShadowLooper.idleMainLooper();
    }

    private static <T> Class<? extends T> classOf(String name, Class<T> type) {
        try {
            return Class.forName(name).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private View found(String name) {
        View view = find(screen(), name);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name);
        }
        return view;
    }

    public View find(View root, String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View byId = id == 0 ? null : root.findViewById(id);
        if (byId != null && byId.getVisibility() == View.VISIBLE) {
            return byId;
        }
        CharSequence text = root instanceof TextView && ((TextView) root).length() > 0 ? ((TextView) root).getText() : root.getContentDescription();
        if ((name.equals(root.getTag()) || text != null && name.contentEquals(text)) && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills each list whose remote adapter names a RemoteViewsService with that service's rows. */
    private void fillLists(View root) {
        if (root instanceof AbsListView) {
            ListAdapter adapter = ((AbsListView) root).getAdapter();
            Intent service = adapter instanceof RemoteViewsAdapter ? ((RemoteViewsAdapter) adapter).getRemoteViewsServiceIntent()
                    : adapter instanceof Rows ? ((Rows) adapter).service : null;
            if (service != null) {
                ((AbsListView) root).setAdapter(new Rows((AbsListView) root, service));
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                fillLists(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** A list's rows, as the service's factory gives them, applied as collection children. */
    private class Rows extends BaseAdapter {
        final Intent service;
        final List<View> views = new ArrayList<>();

        Rows(AbsListView list, Intent service) {
            this.service = service;
            RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(classOf(service.getComponent().getClassName(), RemoteViewsService.class), service)
                    .create().get().onGetViewFactory(service);
            factory.onCreate();
            factory.onDataSetChanged();
            for (int i = 0; i < factory.getCount(); i++) {
                RemoteViews row = factory.getViewAt(i);
                row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                views.add(row.apply(app, list));
            }
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object getItem(int position) {
            return views.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return views.get(position);
        }
    }

    /** The texts of the visible text views, in order. */
    public List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Lays the view out at the size and saves what it shows as a PNG. */
    public void savePng(View view, int width, int height, File file) throws IOException {
        layout(view, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
