/*
 * Robolectric tests for the sentence editor activity, checking both its screen and what it writes
 * to the sentences table of the app database. open builds the activity with an optional string
 * extra and idles the main looper so that work posted during startup finishes, and save triggers
 * the toolbar menu item with id 1. The tests cover creating a sentence with a category, refusing
 * blank content, editing a stored row while keeping its id and createTime, preselecting a category
 * from an extra, and the discard dialog on back.
 */
package com.jalnezo.widget.sentence.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import example.HomeScreen;
import unnamed.Category;
import unnamed.Sentence;

@RunWith(RobolectricTestRunner.class)
public class LyricsCreateActivityTest {
    private LyricsCreateActivity open(String extra, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricsCreateActivity.class);
        // A null extra name means the activity is opened with no extra, as a new sentence.
        if (extra != null) intent.putExtra(extra, id);
        LyricsCreateActivity a = Robolectric.buildActivity(LyricsCreateActivity.class, intent).setup().get();
        // Idling lets posted loading, such as filling the form or the spinner, complete before the
        // test reads them.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private void save(LyricsCreateActivity a) {
        // Invokes the toolbar item with id 1, the save action these tests rely on.
        a.binding.toolbar.getMenu().performIdentifierAction(1, 0);
    }

    private long rows() {
        return DatabaseUtils.queryNumEntries(AppDatabase.getInstance().getReadableDatabase(), "sentences");
    }

    /**
     * Stores a sentence with the fixed id "s1" and both times set to 5, so the edit test can check
     * that createTime is kept and updateTime grows.
     */
    private Sentence stored(String content, String from, String categoryId) {
        Sentence s = new Sentence();
        s.id = "s1"; s.content = content; s.from = from; s.categoryId = categoryId;
        s.createTime = 5; s.updateTime = 5;
        AppDatabase.getInstance().sentenceDao().save(s);
        return s;
    }

    @Test
    public void newSentenceIsSavedWithCategory() {
        HomeScreen home = new HomeScreen();
        // Started through HomeScreen so that fields and buttons can be reached by name and by
        // text.
        home.start(new Intent(home.app, LyricsCreateActivity.class));
        LyricsCreateActivity a = (LyricsCreateActivity) home.activity;
        home.type("edittext", "abc");
        // The counter shows the current length over the limit: three characters give "3/100".
        assertEquals("3/100", a.binding.inputInfo.getText().toString());
        home.type("edittext_from", "src");
        Category picked = AppDatabase.getInstance().categoryDao().getAll().get(1);
        // Spinner position 2 holds the category at index 1 of getAll(), so the spinner has one
        // extra entry in front of the stored categories.
        a.binding.spinner.setSelection(2);
        // Idling delivers the selection callback before save reads the chosen category.
        ShadowLooper.idleMainLooper();
        home.tap("保存");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, rows());
        Sentence s = AppDatabase.getInstance().sentenceDao().getById(
                DatabaseUtils.stringForQuery(AppDatabase.getInstance().getReadableDatabase(), "SELECT id FROM sentences", null));
        assertEquals("abc", s.content);
        assertEquals("src", s.from);
        assertEquals(picked.id, s.categoryId);
        assertTrue(s.createTime > 0 && s.updateTime > 0);
    }

    @Test
    public void blankContentIsNotSaved() {
        LyricsCreateActivity a = open(null, null);
        // Content made only of whitespace counts as blank.
        a.binding.edittext.setText("   ");
        save(a);
        assertEquals(a.getString(R.string.please_input_context), ShadowToast.getTextOfLatestToast());
        // The activity stays open after the refusal so the text can be corrected.
        assertFalse(a.isFinishing());
        assertEquals(0, rows());
    }

    @Test
    public void editKeepsIdAndCreateTime() {
        stored("old", "me", "2");
        LyricsCreateActivity a = open("sentence_id", "s1");
        assertEquals("old", a.binding.edittext.getText().toString());
        assertEquals("me", a.binding.edittextFrom.getText().toString());
        assertEquals("3/100", a.binding.inputInfo.getText().toString());
        // Editing preselects the stored sentence's category "2" in the spinner.
        assertEquals("2", ((Category) a.binding.spinner.getSelectedItem()).id);
        a.binding.edittext.setText("new");
        save(a);
        Sentence s = AppDatabase.getInstance().sentenceDao().getById("s1");
        assertEquals("new", s.content);
        assertEquals(5, s.createTime);
        assertTrue(s.updateTime > 5);
        assertEquals(1, rows());

        // A category_id extra alone preselects that category for a new sentence.
        assertEquals("3", ((Category) open("category_id", "3").binding.spinner.getSelectedItem()).id);
    }

    @Test
    public void backAsksBeforeDiscarding() {
        LyricsCreateActivity a = open(null, null);
        a.onBackPressed();
        // With nothing typed, back closes the activity straight away with no dialog.
        assertTrue(a.isFinishing());

        a = open(null, null);
        a.binding.edittext.setText("x");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // The negative button discards the typed text and closes without writing a row.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        assertEquals(0, rows());

        a = open(null, null);
        a.binding.edittext.setText("y");
        a.onBackPressed();
        // The positive button saves before closing, so one row exists afterwards.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertEquals(1, rows());
    }

    private void click(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        // Idling lets whatever the button posts, such as finishing the activity, run before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
