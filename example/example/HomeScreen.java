package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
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
 * The launcher's part, on Robolectric's AppWidgetManager: adds a widget, shows what it shows,
 * taps its views, and follows into any activity that a tap opens.
 */
public class HomeScreen {
    public final Context app = RuntimeEnvironment.getApplication();
    public final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    public int appWidgetId;
    /** The activity that a tap opened, which the next taps go to; null for the home screen. */
    public Activity activity;

    public HomeScreen() {
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    public int add(Class<? extends AppWidgetProvider> provider) {
        appWidgetId = widgets.createWidget(provider, R.layout.widget_config_default_view);
        ShadowLooper.idleMainLooper();
        return appWidgetId;
    }

    public View widgetView() {
        return widgets.getViewFor(appWidgetId);
    }

    /** The current screen: the opened activity's, else the widget's. */
    public View screen() {
        return activity == null || activity.isFinishing() ? widgetView() : activity.getWindow().getDecorView();
    }

    /** Taps the view of the current screen with that id name or shown text; follows an opened activity. */
    public void tap(String name) {
        View view = find(screen(), name);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            try {
                activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public View find(View root, String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View byId = id == 0 ? null : root.findViewById(id);
        if (byId != null && byId.getVisibility() == View.VISIBLE) {
            return byId;
        }
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText()) && root.getVisibility() == View.VISIBLE) {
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

    /** Lays the view out at the size and saves what it shows as a PNG. */
    public void savePng(View view, int width, int height, File file) throws IOException {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
