/*
 * Shows a ranked list of trending search words from the "douyin" source in an app widget, and
 * passes a tapped word to ExternalLauncher.openDouyinSearch. buildRemoteViews sets the frame
 * directly on WidgetRemoteViews by view id and ties the list to the "douyin" key. DouyinHotAdapter
 * maps each cached entry to a row with a rank, title, heat text and optional badge. loadHotData
 * fetches on an IO thread and redraws the widget on success, and the rows are read from
 * HotDataCache only while logged in. onClick and onItemClick react to the refresh button, the
 * frame and row taps.
 */
package com.jalnezo.widget.news;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.BackgroundViews;
import unnamed.BaseAppWidget;
import unnamed.BaseListFactory;
import unnamed.BaseRemoteViews;
import unnamed.ColorHelper;
import unnamed.DisplayUnits;
import unnamed.DouyinHotDesign;
import unnamed.ExternalLauncher;
import unnamed.FontColorStyle;
import unnamed.FontSizeStyle;
import unnamed.GravityStyle;
import unnamed.HotDataApi;
import unnamed.HotDataCache;
import unnamed.ItemPaddingStyle;
import unnamed.ListRenderParams;
import unnamed.LoginFunction;
import unnamed.PreviewListAdapter;
import unnamed.RemoteListFactory;
import unnamed.RenderParams;
import unnamed.SquareStyle;
import unnamed.ViewBindingHelper;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;
import unnamed.WidgetRemoteViews;
import unnamed.WidgetStyle;

/**
 * 抖音热搜
 * com.jalnezo.widget.news.CardDouyinHotWidget
 */
@WidgetInfo(searchId = 1064, widgetName = "\u6296\u97f3\u70ed\u641c", widgetDescription = "", previewHeight = 2, previewWidth = 4, widgetId = 64, needHeight = 2, needWidth = 2)
@WidgetDesign(DouyinHotDesign.class)
public class CardDouyinHotWidget extends BaseAppWidget {

    public CardDouyinHotWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreviewView(RenderParams params) {
        ScalableImageView previewIv = new ScalableImageView(params.context);
        previewIv.setScalableType(ScalableType.CENTER_TOP_CROP);
        // Chooses the night or day preview image from params.nightMode.
        previewIv.setImageResource(params.nightMode ? R.drawable.appwidget_news_img_preview_card_douyin_night : R.drawable.appwidget_news_img_preview_card_douyin);
        previewIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return previewIv;
    }

    @Override
    public BaseRemoteViews buildRemoteViews(RenderParams params) {
        WidgetStyle widgetConfig = params.style;
        // The square marker is hidden and content is centred horizontally unless the style sets
        // otherwise.
        boolean square = SquareStyle.isSquare(widgetConfig, false);
        int alignment = GravityStyle.getGravity(params.style, Gravity.CENTER_HORIZONTAL);

        BackgroundViews background = new BackgroundViews(CardDouyinHotWidget.this, params, false, true);
        // The background is applied with its own backgroundStyle before the view is added to
        // bg_layout.
        background.applyBackground(background.backgroundStyle, params);
        WidgetRemoteViews remoteViews = new WidgetRemoteViews(CardDouyinHotWidget.this, R.layout.appwidget_news_card_douyin_hot);
        // Removing existing children first keeps a single background view in bg_layout across
        // rebuilds.
        remoteViews.removeAllViews(R.id.bg_layout);
        remoteViews.addView(R.id.bg_layout, background);
        // setInt calls the parent layout's setGravity by name, since RemoteViews has no direct
        // gravity setter.
        remoteViews.setInt(R.id.parent_layout, "setGravity", alignment);
        remoteViews.setViewVisibility(R.id.square, square ? View.VISIBLE : View.GONE);

        int fontColor = FontColorStyle.getColor(params);

        remoteViews.setTextColor(R.id.title_tv, fontColor);

        remoteViews.setImageTint(R.id.refresh_data_btn, fontColor);

        // The empty text takes the font colour, and its wording depends on login:
        // not_data_try_login when logged in, fun_need_login when not.
        remoteViews.setTextColor(R.id.empty_tv, fontColor);
        if (RaccoonComm.isLogin()) {
            remoteViews.setTextViewText(R.id.empty_tv, context.getString(R.string.not_data_try_login));
        } else {
            remoteViews.setTextViewText(R.id.empty_tv, context.getString(R.string.fun_need_login));
        }
        // empty_layout shows whenever the list has no rows, for example when logged out, since
        // loadItems then returns an empty list.
        remoteViews.setEmptyView(R.id.list,  R.id.empty_layout);
        // Each build resets the list to its first row.
        remoteViews.setScrollPosition(R.id.list, 0);
        // 获取热搜数据并放在ListView内
        remoteViews.setListDataKey(R.id.list,  "douyin");
        // notifyListDataChanged is called after the key is set; createListFactory ignores the key.
        notifyListDataChanged( R.id.list);
        // In a collection host, both the frame and the refresh button get blank item click
        // intents. Outside one, the frame opens the app. The refresh button gets the helper's
        // empty click intent when logged in, or a PendingIntent that opens LoginFunction when not.
        if (isHostedInCollection()) {
            remoteViews.setItemClickIntent(R.id.parent_layout, new Intent());
            remoteViews.setItemClickIntent(R.id.refresh_data_btn, new Intent());
        } else {
            remoteViews.setOnClickPendingIntent(R.id.parent_layout, getLaunchPendingIntent());
            if (RaccoonComm.isLogin()) {
                ViewBindingHelper.bindEmptyClickIntent(remoteViews, R.id.refresh_data_btn);
            } else {
                PendingIntent loginPi = SDKFunctionActivity.createPendingIntent(this, LoginFunction.class);
                remoteViews.setOnClickPendingIntent(R.id.refresh_data_btn, loginPi);
            }
        }
        return remoteViews;
    }

    @Override
    public View createLiveView(RenderParams params) {
        // Inflates the RemoteViews locally, then backs the list with a PreviewListAdapter over a
        // new DouyinHotAdapter, refreshed before being attached.
        BaseRemoteViews remoteViews = buildRemoteViews(params);
        View view = remoteViews.apply(params.context, null);
        ListView listView = view.findViewById(R.id.list);
        PreviewListAdapter<AllInOneHotResp.DataDTO.DouyinDTO> adapter = new PreviewListAdapter<>(params, new DouyinHotAdapter());
        adapter.refresh();
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public RemoteListFactory createListFactory(String listKey) {
        // Every list key gets a new DouyinHotAdapter.
        return new DouyinHotAdapter();
    }

    @Override
    public boolean onRefresh(WidgetStyle style) {
        // Refreshes fetch quietly with userInitiated false, so no toast is shown.
        loadHotData(false);
        return true;
    }

    @Override
    public void onStyleApplied(WidgetStyle style) {
        loadHotData(false);
    }

    @Override
    public void onAction(String action, Bundle extras) {
        // Both login and logout redraw the widget, because the empty text and the refresh button's
        // target depend on the login state.
        if ("ACTION_LOGIN".equals(action)) {
            //  登录
            notifyWidgetChanged();
        } else if ("ACTION_LOGOUT".equals(action)) {
            //  注销
            notifyWidgetChanged();
        }
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // The refresh button fetches with toasts when logged in, or starts LoginFunction
        // otherwise. Clicks on any other view open the app only when logged out.
        if (viewId == R.id.refresh_data_btn) {
            if (RaccoonComm.isLogin()) {
                loadHotData(true);
            } else {
                SDKFunctionActivity.start(this, context, LoginFunction.class, null);
            }
        } else {
            if (!RaccoonComm.isLogin()) {
                openApp(context, null);
            }
        }
    }

    @Override
    public void onItemClick(Context context, Intent intent, int appWidgetId, int viewId, int position) {
        // Only row taps are handled. The "keyword" extra stored by createItemViews is passed on
        // together with a failure tip string.
        if (viewId == R.id.douyin_item_parent_layout) {
            ExternalLauncher.openDouyinSearch(context, intent.getStringExtra("keyword"), context.getString(R.string.call_douyin_hot_fail_tip));
        }
    }

    /**
     * userInitiated marks a fetch that the user started; only then are toasts shown, including the
     * login reminder. Callbacks run on the main thread.
     */
    public void loadHotData(final boolean userInitiated) {
        // A logged-out, user-initiated call only shows please_login; no request is made.
        if (!BaseApp.instance.isLoggedIn()) {
            if (userInitiated) {
                showToast(R.string.please_login);
            }
            return;
        }
        // Fetches only the "douyin" source, working on an IO thread and observing on the main
        // thread.
        HotDataApi.fetch(Collections.singletonList("douyin")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<AllInOneHotResp.DataDTO>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AllInOneHotResp.DataDTO data) {
                // The result is not read here. After notifyWidgetChanged, the rows are taken from
                // HotDataCache in loadItems.
                if (userInitiated) {
                    showToast(R.string.weibo_hot_data_update_success);
                }
                notifyWidgetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are toasted with their message only for user-initiated fetches.
                if (userInitiated) {
                    showToast(R.string.weibo_hot_data_update_fail_format, e.getMessage());
                }
            }

        });
    }

    /**
     * Row factory for the "douyin" list, used both by the host through createListFactory and by
     * createLiveView.
     */
    public class DouyinHotAdapter extends BaseListFactory<AllInOneHotResp.DataDTO.DouyinDTO> {

        @Override
        public BaseRemoteViews createItemViews(ListRenderParams params, int position, AllInOneHotResp.DataDTO.DouyinDTO douyinDTO) {
            WidgetRemoteViews remoteViews = new WidgetRemoteViews(CardDouyinHotWidget.this, R.layout.appwidget_news_card_douyin_hot_item, position);
            int fontColor = FontColorStyle.getColor(params);
            // 14 and 6 are passed as the defaults for font size and item padding; the padding is
            // converted from dp to pixels.
            int fontSize = FontSizeStyle.getSize(params.style, 14);
            int padding = DisplayUnits.dpToPx(CardDouyinHotWidget.this.context, ItemPaddingStyle.getPadding(params.style, 6));
            // Rank is position plus one, padded to two digits: position 0 gives "01", and position
            // 99 gives "100".
            remoteViews.setTextViewText(R.id.num_tv, String.format("%02d", (position + 1)));
            remoteViews.setTextColor(R.id.num_tv, fontColor);
            // Sizes are in dip. With the default 14, the rank is 13, the title 14 and the heat
            // text 12.
            remoteViews.setTextViewTextSize(R.id.num_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize - 1);

            remoteViews.setTextViewText(R.id.title_tv, douyinDTO.getWord());
            remoteViews.setTextColor(R.id.title_tv, fontColor);
            remoteViews.setTextViewTextSize(R.id.title_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize);
            remoteViews.setViewPadding(R.id.title_tv, 0,
                    padding, 0,
                    padding);

            // TextUtils.isEmpty treats null as empty, so a missing heat value shows as an empty
            // string.
            remoteViews.setTextViewText(R.id.hot_num_tv,
                    TextUtils.isEmpty(douyinDTO.getHothum()) ?
                            "" : douyinDTO.getHothum());
            remoteViews.setTextColor(R.id.hot_num_tv, ColorHelper.withAlpha(fontColor, 179));
            remoteViews.setTextViewTextSize(R.id.hot_num_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize - 2);

            // A null or 0 label hides the badge, with INVISIBLE so the row keeps its space.
            // Because null is ruled out first, unboxing getLabel() in the switch below cannot
            // throw.
            if (douyinDTO.getLabel() == null || douyinDTO.getLabel() == 0) {
                remoteViews.setViewVisibility(R.id.flag_layout, View.INVISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.flag_layout, View.VISIBLE);
                remoteViews.setTextColor(R.id.flag_tv, 0xFFFFFFFF);
                remoteViews.setTextViewTextSize(R.id.flag_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize - 2);
                // Labels 1, 2, 3, 5 and 8 each set their own badge character and tint. Any other
                // value, such as 4, hides flag_layout again after it was made visible above.
                switch (douyinDTO.getLabel()) {
                    case 1:
                        remoteViews.setTextViewText(R.id.flag_tv, "新");
                        remoteViews.setImageTint(R.id.flag_img, 0xFFAB47BC);
                        break;
                    case 2:
                        remoteViews.setTextViewText(R.id.flag_tv, "荐");
                        remoteViews.setImageTint(R.id.flag_img, 0xFFFFB74D);
                        break;
                    case 3:
                        remoteViews.setTextViewText(R.id.flag_tv, "热");
                        remoteViews.setImageTint(R.id.flag_img, 0xFFEF5350);
                        break;
                    case 5:
                        remoteViews.setTextViewText(R.id.flag_tv, "首");
                        remoteViews.setImageTint(R.id.flag_img, 0xFFE57373);
                        break;
                    case 8:
                        remoteViews.setTextViewText(R.id.flag_tv, "独");
                        remoteViews.setImageTint(R.id.flag_img, 0xFFFF9800);
                        break;
                    default:
                        remoteViews.setViewVisibility(R.id.flag_layout, View.INVISIBLE);
                        break;
                }
            }
            // onItemClick reads the word back under the same "keyword" name.
            Intent parentIntent = new Intent();
            parentIntent.putExtra("keyword", douyinDTO.getWord());
            remoteViews.setItemClickIntent(R.id.douyin_item_parent_layout, parentIntent);
            return remoteViews;
        }

        @Override
        public List<AllInOneHotResp.DataDTO.DouyinDTO> loadItems(ListRenderParams params) {
            // A logged-out user gets no rows, which lets the login prompt in the empty view show.
            if (!RaccoonComm.isLogin()) {
                return new ArrayList<>(0);
            }
            // Rows come only from the cached "douyin" entry; a missing entry yields an empty list.
            AllInOneHotResp.DataDTO hotResp = HotDataCache.get("douyin");
            return null == hotResp ? new ArrayList<>(0) : hotResp.getDouyin();
        }

    }

}
