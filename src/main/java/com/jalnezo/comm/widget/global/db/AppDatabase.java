/*
 * Stores the user's sentences and categories in SQLite through one shared helper. getInstance
 * hands out the helper, whose sentenceDao and categoryDao read and write through the private query
 * method; rows map to Sentence and Category by column position, so the DAOs depend on the column
 * order of the CREATE TABLE statements. The categories table starts with three rows when the
 * database is first created.
 */
package com.jalnezo.comm.widget.global.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xxxlin.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.Category;
import unnamed.Sentence;

/** The app's database: the user's sentences and their categories (a few made at creation). */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String[] DEFAULT_CATEGORIES = {"歌词", "诗词", "名言"};
    /**
     * Rebuilt whenever BaseApplication.application is a different object from the context it was
     * made with, so a stale application context is not kept.
     */
    private static AppDatabase instance;
    private final Context context;

    private AppDatabase(Context context) {
        super(context, "app.db", null, 1);
        this.context = context;
    }

    /** The database of the running application. */
    public static synchronized AppDatabase getInstance() {
        if (instance == null || instance.context != BaseApplication.application) {
            instance = new AppDatabase(BaseApplication.application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (id TEXT PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE sentences (id TEXT PRIMARY KEY, content TEXT, source TEXT,"
                + " category_id TEXT, create_time INTEGER, update_time INTEGER)");
        // Ids are the strings "1", "2" and "3", from the array index plus one.
        for (int i = 0; i < DEFAULT_CATEGORIES.length; i++) {
            ContentValues values = new ContentValues();
            values.put("id", String.valueOf(i + 1));
            values.put("name", DEFAULT_CATEGORIES[i]);
            db.insert("categories", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SentenceDao sentenceDao() {
        return new SentenceDao();
    }

    public CategoryDao categoryDao() {
        return new CategoryDao();
    }

    /**
     * A null id selects every row ordered by rowid, which is insertion order; otherwise only the
     * row whose id matches. All columns come back in table order.
     */
    private Cursor query(String table, String id) {
        return id == null ? getReadableDatabase().query(table, null, null, null, null, null, "rowid")
                : getReadableDatabase().query(table, null, "id = ?", new String[]{id}, null, null, null);
    }

    public class SentenceDao {
        /** The sentence with that id, or null. */
        public Sentence getById(String id) {
            if (id == null) {
                return null;
            }
            try (Cursor c = query("sentences", id)) {
                // moveToFirst is false for an empty cursor, meaning no sentence has that id.
                if (!c.moveToFirst()) {
                    return null;
                }
                Sentence s = new Sentence();
                // Indexes 0 to 5 follow the column order id, content, source, category_id,
                // create_time, update_time.
                s.id = c.getString(0);
                s.content = c.getString(1);
                s.from = c.getString(2);
                s.categoryId = c.getString(3);
                s.createTime = c.getLong(4);
                s.updateTime = c.getLong(5);
                return s;
            }
        }

        /** Inserts the sentence, or replaces the row of its id. */
        public void save(Sentence s) {
            ContentValues values = new ContentValues();
            values.put("id", s.id);
            values.put("content", s.content);
            values.put("source", s.from);
            values.put("category_id", s.categoryId);
            values.put("create_time", s.createTime);
            values.put("update_time", s.updateTime);
            // CONFLICT_REPLACE deletes the old row with the same id and inserts the new one, so
            // every column is taken from s; a field left null here becomes null in the table.
            getWritableDatabase().insertWithOnConflict("sentences", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public class CategoryDao {
        /** The category with that id, or null. */
        public Category getById(String id) {
            if (id == null) {
                return null;
            }
            List<Category> list = read(query("categories", id));
            return list.isEmpty() ? null : list.get(0);
        }

        /** All categories in the order they were made. */
        public List<Category> getAll() {
            return read(query("categories", null));
        }

        private List<Category> read(Cursor c) {
            List<Category> list = new ArrayList<>();
            // try-with-resources on the passed cursor closes it after reading, also when a read
            // throws.
            try (c) {
                // moveToNext starts before the first row, so an empty cursor gives an empty list.
                while (c.moveToNext()) {
                    Category category = new Category();
                    category.id = c.getString(0);
                    category.name = c.getString(1);
                    list.add(category);
                }
            }
            return list;
        }
    }
}
