/*
 * Supplies rows for a widget's collection view. Each factory keeps the app-widget id and list key
 * from the intent, and on each data change it asks SDKWidgetProvider.obtain for the live widget,
 * takes its row factory and render data, and loads the items that getCount and getViewAt then
 * serve.
 */
package com.jalnezo.comm.widget.sdk;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseWidget;
import unnamed.RemoteListFactory;
import unnamed.RenderData;

/** Fills a widget's list: asks the live widget of the intent's id for its row factory of the intent's key. */
public class SDKListService extends RemoteViewsService {
    /**
     * Intent extra naming which list of the widget to fill; passed to createListFactory.
     */
    public static final String EXTRA_KEY = "list_key";

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new Rows(getApplicationContext(), intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID), intent.getStringExtra(EXTRA_KEY));
    }

    static class Rows implements RemoteViewsFactory {
        private final Context context;
        private final int appWidgetId;
        private final String key;
        private RemoteListFactory<Object> factory;
        private RenderData params;
        private List<Object> items = new ArrayList<>();

        Rows(Context context, int appWidgetId, String key) {
            this.context = context;
            this.appWidgetId = appWidgetId;
            this.key = key;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onDataSetChanged() {
            // obtain makes the widget if none is live for the id yet, so rows can still load.
            BaseWidget widget = SDKWidgetProvider.obtain(context, appWidgetId);
            factory = widget.createListFactory(key);
            params = widget.createParams();
            // With no factory for the key the list is empty, so getCount is 0 and no row is asked
            // for.
            items = factory == null ? new ArrayList<>() : factory.loadItems(params);
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            return factory.createItemView(params, position, items.get(position));
        }

        @Override
        public RemoteViews getLoadingView() {
            // Null lets the host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return factory == null ? 1 : factory.getViewTypeCount();
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, matching hasStableIds returning false.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
