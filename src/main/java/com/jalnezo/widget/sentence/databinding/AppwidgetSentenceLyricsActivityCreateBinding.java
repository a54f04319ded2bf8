/*
 * Inflates the appwidget_sentence_lyrics_activity_create layout and keeps its toolbar, two text
 * fields, info text and spinner as fields, so an activity looks each view up only once. The only
 * way to build one is through inflate.
 */
package com.jalnezo.widget.sentence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import com.example.raccoon.dialogwidget.R;

/** The views of appwidget_sentence_lyrics_activity_create. */
public final class AppwidgetSentenceLyricsActivityCreateBinding {
    private final View root;
    public final Toolbar toolbar;
    public final EditText edittext, edittextFrom;
    public final TextView inputInfo;
    public final Spinner spinner;

    /**
     * Each field holds what findViewById returns for its id, so an id missing from this layout
     * leaves that field null.
     */
    private AppwidgetSentenceLyricsActivityCreateBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        edittext = root.findViewById(R.id.edittext);
        edittextFrom = root.findViewById(R.id.edittext_from);
        inputInfo = root.findViewById(R.id.input_info);
        spinner = root.findViewById(R.id.spinner);
    }

    public View getRoot() {
        return root;
    }

    public static AppwidgetSentenceLyricsActivityCreateBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's root
        // unattached. The caller must then add it, for example through getRoot().
        return new AppwidgetSentenceLyricsActivityCreateBinding(inflater.inflate(R.layout.appwidget_sentence_lyrics_activity_create, null, false));
    }
}
