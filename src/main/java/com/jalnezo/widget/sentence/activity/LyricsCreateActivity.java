/*
 * Creates a new sentence or edits an existing one, using a text field, a source field and a
 * category spinner. onCreate loads the sentence named by the "sentence_id" extra and fills the
 * form from it; otherwise the category comes from the "category_id" extra. The save menu item and
 * the back handling both lead to saveSentence, which writes to the sentence DAO and finishes with
 * RESULT_OK. confirmDiscardChanges compares the form against the loaded sentence and asks before
 * discarding edits.
 */
package com.jalnezo.widget.sentence.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;
import com.jalnezo.comm.widget.global.db.AppDatabase;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.jalnezo.widget.sentence.databinding.AppwidgetSentenceLyricsActivityCreateBinding;

import java.util.List;

import unnamed.ActivityInitializer;
import unnamed.Category;
import unnamed.CategoryAdapter;
import unnamed.IdUtils;
import unnamed.Logger;
import unnamed.Sentence;

/**
 * 创建或编辑句子
 */
public class LyricsCreateActivity extends BaseAppActivity<AppwidgetSentenceLyricsActivityCreateBinding> {

    public static final int NO_ID = 0;

    /**
     * Null while creating a new sentence; saveSentence then builds a new record instead of
     * updating this one.
     */
    public Sentence sentence;
    /**
     * Starts as the loaded sentence's category or the extra's category, and afterwards follows
     * each spinner selection; saveSentence stores its id.
     */
    public Category category;

    /**
     * Leaves only when confirmDiscardChanges returns true; otherwise its dialog decides whether to
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (confirmDiscardChanges()) {
            finishAndRemoveTask();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitializer.HOLDER.instance.init(this, false);


        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle("");
        setTitle("");

        Intent intent = getIntent();
        String sentenceId = intent.getStringExtra("sentence_id");
        Logger.debug("sentenceId=" + sentenceId);
        // A missing or unknown id leaves sentence null, which puts the screen in create mode.
        sentence = AppDatabase.getInstance().sentenceDao().getById(sentenceId);
        if (sentence != null) {
            binding.edittext.setText(sentence.content);
            binding.edittextFrom.setText(sentence.from);
            // Seeds the counter for loaded text, since the TextWatcher below only updates it on
            // later edits.
            binding.inputInfo.setText(sentence.content.length() + "/" + 100);
            category = AppDatabase.getInstance().categoryDao().getById(sentence.categoryId);
        }

        // The extra is a fallback; a category found from the loaded sentence takes precedence.
        if (category == null) {
            String categoryId = intent.getStringExtra("category_id");
            Logger.debug("categoryId=" + categoryId);
            category = AppDatabase.getInstance().categoryDao().getById(categoryId);
        }

        Drawable upArrow = getDrawable(R.drawable.ic_setting_back);
        upArrow.setTint(getColor(R.color.white));
        binding.toolbar.setNavigationIcon(upArrow);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        binding.edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示已输入字数
                binding.inputInfo.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        List<Category> categoryList = AppDatabase.getInstance().categoryDao().getAll();

        //# 未分类
        Category uncategorized = new Category();
        uncategorized.name = getString(R.string.uncategorized);
        // Index 0 holds a synthetic "uncategorized" entry with only its name set, so real
        // categories start at position 1.
        categoryList.add(0, uncategorized);

        CategoryAdapter adapter = new CategoryAdapter(this, categoryList);
        binding.spinner.setAdapter(adapter);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into categoryList because the adapter was built from the
                // same list.
                category = categoryList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Preselects the spinner entry whose id matches; with no category or an empty id the
        // spinner keeps its default position.
        if (category != null && !TextUtils.isEmpty(category.id)) {
            int len = categoryList.size();
            for (int i = 0; i < len; i++) {
                if (category.id.equals(categoryList.get(i).id)) {
                    binding.spinner.setSelection(i);
                    break;
                }
            }
        }

        // Reloads the adapter's items from categoryList, which now includes the uncategorized
        // entry, and redraws the spinner.
        adapter.items.clear();
        adapter.items.addAll(categoryList);
        adapter.notifyDataSetChanged();
    }


    /**
     * The item uses group 1, id 1, order 1; onOptionsItemSelected checks the same id 1.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 添加“保存”选项到ActionBar
        menu.add(1, 1, 1, R.string.save)
                .setIcon(getTintedDrawable(R.drawable.ic_done_white_24dp, R.color.white))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 处理点击事件
        if (item.getItemId() == 1) {
            // Trimmed only for the emptiness check, so whitespace-only input is rejected with a
            // toast; saveSentence stores the untrimmed text.
            String content = binding.edittext.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast(R.string.please_input_context);
            } else {
                saveSentence();
            }
        }

        return super.onOptionsItemSelected(item);
    }


    public final boolean confirmDiscardChanges() {
        String content = binding.edittext.getText().toString();
        String from = binding.edittextFrom.getText().toString();
        // True means nothing to lose: a new sentence with empty content, or a loaded one whose
        // content, source and category id all match. Example: sentence null and content "a" gives
        // false.
        if ((sentence != null || TextUtils.isEmpty(content))
                && (sentence == null || sentence.content.equals(content))
                && (sentence == null || isSameText(from, sentence.from))
                && (sentence == null || isSameText(sentence.categoryId, category.id))) {
            return true;
        }

        CommAlertDialog alertDialog = new CommAlertDialog(this, false);
        alertDialog.dialog.setCancelable(true);
        alertDialog.dialog.setCanceledOnTouchOutside(true);
        alertDialog.setMessage(R.string.need_save);
        alertDialog.setNegativeButton(R.string.not_save, (dialog, which) -> {
            finishAndRemoveTask();
        });
        alertDialog.setPositiveButton(R.string.save, (dialog, which) -> {
            // The content was captured before the dialog opened, so edits made after that are not
            // seen here.
            if (TextUtils.isEmpty(content.trim())) {
                showToast(R.string.please_input_context);
            } else {
                saveSentence();
            }
        });
        alertDialog.dialog.show();
        // False stops onBackPressed from finishing; the dialog buttons finish or save instead.
        return false;
    }

    /**
     * Treats null and "" as equal, so a record with a null source matches an empty source field.
     */
    public final boolean isSameText(String t1, String t2) {
        if (TextUtils.isEmpty(t1) && TextUtils.isEmpty(t2)) {
            return true;
        } else if (TextUtils.isEmpty(t1) && !TextUtils.isEmpty(t2)) {
            return false;
        } else if (!TextUtils.isEmpty(t1) && TextUtils.isEmpty(t2)) {
            return false;
        }
        return t1.equals(t2);
    }

    public final void saveSentence() {
        String content = binding.edittext.getText().toString();
        Sentence sentence = this.sentence;
        // Only new records get a generated id and createTime; updateTime is refreshed on every
        // save.
        if (sentence == null) {
            sentence = new Sentence();
            sentence.id = IdUtils.generateId();
            sentence.createTime = System.currentTimeMillis();
        }
        sentence.updateTime = System.currentTimeMillis();
        sentence.content = content;
        sentence.from = binding.edittextFrom.getText().toString();
        sentence.categoryId = category == null ? null : category.id;
        AppDatabase.getInstance().sentenceDao().save(sentence);
        // Callers that started this screen for a result can use RESULT_OK to reload their list.
        setResult(RESULT_OK);
        finish();
    }
}
