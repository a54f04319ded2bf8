/*
 * Builds an editor for the widget whose id comes in the EXTRA_APPWIDGET_ID extra. A live preview
 * sits on top. Below it, each section of the widget's DesignSpec (or only the one named in
 * EXTRA_SECTION) gets a title, and each of its options gets a label and a Switch or EditText
 * seeded from the DesignConfig. Save writes the fields back to the config, saves it, refreshes the
 * widget, passes the config to onDataUpdate and rebuilds the preview.
 */
package com.example.raccoon.dialogwidget.app.activity.design;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseWidget;
import unnamed.Design;
import unnamed.DesignConfig;
import unnamed.DesignSpec;
import unnamed.DisplayUtils;
import unnamed.WidgetDesign;
import unnamed.WidgetDesigner;

/**
 * The designer of one home-screen widget: its live view and the options of its design (the
 * section asked for, or all) as plain fields. Saving stores them in the widget's design config,
 * re-renders the widget and calls its load callback.
 */
public class WidgetDesignActivity extends Activity {
    /**
     * Compared with each section's title; when absent, every section is shown.
     */
    public static final String EXTRA_SECTION = "_design_section";
    /**
     * Filled in onCreate and read by save(). Being a HashMap, it is visited in no set order.
     */
    private final Map<DesignSpec.Option, View> fields = new HashMap<>();
    private BaseWidget widget;
    private FrameLayout live;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widget = SDKWidgetProvider.obtain(this, getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
        String section = getIntent().getStringExtra(EXTRA_SECTION);
        DesignConfig config = widget.getDesignConfig();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        live = new FrameLayout(this);
        // Same size rule as the chooser's previews: a previewHeight of 3 gives 70 × 3 − 30 = 180
        // dp.
        root.addView(live, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 70 * widget.getWidgetInfo().previewHeight() - 30)));
        showLiveView();
        for (DesignSpec.Section s : designOf(widget).sections) {
            if (section != null && !section.equals(s.title)) {
                continue;
            }
            TextView title = new TextView(this);
            title.setText(s.title);
            root.addView(title);
            for (DesignSpec.Option option : s.options) {
                // The value read is cast by kind below: a SWITCH needs a Boolean and a COLOR an
                // Integer; any other kind is shown through String.valueOf.
                Object value = config.get(option.key, Object.class, option.def);
                View field;
                if (option.kind == DesignSpec.SWITCH) {
                    Switch toggle = new Switch(this);
                    toggle.setChecked((Boolean) value);
                    field = toggle;
                } else {
                    EditText edit = new EditText(this);
                    // Colours show as #AARRGGBB in hex, so 0xFF37474F reads #FF37474F, a form that
                    // Color.parseColor in save() reads back.
                    edit.setText(option.kind == DesignSpec.COLOR ? String.format("#%08X", (Integer) value) : String.valueOf(value));
                    field = edit;
                }
                TextView label = new TextView(this);
                label.setText(option.label);
                root.addView(label);
                // The option key as tag lets a lookup by tag reach this field.
                field.setTag(option.key);
                root.addView(field);
                fields.put(option, field);
            }
        }
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> save());
        root.addView(save);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
    }

    /** The design class that the widget names, with its sections. */
    public static DesignSpec designOf(BaseWidget widget) {
        Class<?> cls = widget.getClass();
        WidgetDesign widgetDesign = cls.getAnnotation(WidgetDesign.class);
        Design design = cls.getAnnotation(Design.class);
        WidgetDesigner designer = cls.getAnnotation(WidgetDesigner.class);
        // The first of WidgetDesign, Design and WidgetDesigner found on the class wins; with none,
        // the base DesignSpec is used.
        Class<?> spec = widgetDesign != null ? widgetDesign.value() : design != null ? design.value() : designer != null ? designer.value() : DesignSpec.class;
        try {
            // Any other spec class needs a public constructor taking a Context; reflection
            // failures become IllegalStateException.
            return spec == DesignSpec.class ? new DesignSpec() : (DesignSpec) spec.getConstructor(android.content.Context.class).newInstance(widget.context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Renders a new preview instance of the widget's class for the same id and replaces whatever
     * the live frame held.
     */
    private void showLiveView() {
        BaseWidget previewWidget = SDKWidgetProvider.create(widget.getClass(), this, widget.appWidgetId);
        previewWidget.preview = true;
        live.removeAllViews();
        live.addView(previewWidget.createLiveView(previewWidget.createParams()));
    }

    /** Stores the fields; a value that doesn't parse keeps the old one and says so. */
    private void save() {
        DesignConfig config = widget.getDesignConfig();
        for (Map.Entry<DesignSpec.Option, View> e : fields.entrySet()) {
            DesignSpec.Option option = e.getKey();
            if (option.kind == DesignSpec.SWITCH) {
                config.put(option.key, ((CompoundButton) e.getValue()).isChecked());
                continue;
            }
            String text = ((EditText) e.getValue()).getText().toString().trim();
            try {
                // Input is trimmed first. TEXT is stored as typed, NUMBER through
                // Integer.parseInt, and any other kind through Color.parseColor.
                // NumberFormatException is an IllegalArgumentException, so one catch covers both;
                // for example, "12a" in a number field is refused.
                config.put(option.key, option.kind == DesignSpec.TEXT ? text
                        : option.kind == DesignSpec.NUMBER ? Integer.parseInt(text) : Color.parseColor(text));
            } catch (IllegalArgumentException ex) {
                Toast.makeText(this, getString(R.string.design_value_refused, option.label), Toast.LENGTH_SHORT).show();
            }
        }
        // Reached even after refusals, so every accepted field is still saved.
        config.save();
        widget.refresh();
        widget.onDataUpdate(config);
        showLiveView();
    }
}
