/*
 * Shows a ranked list of trending search keywords in an app widget, and opens a web search when a
 * row is tapped. buildRemoteViews lays out the frame: background, square marker, gravity, title,
 * refresh button and empty view. It also points the list at the "baidu_hot" key. BaiduHotAdapter
 * turns each cached entry into a row; createListFactory hands it to the host, and createLiveView
 * wraps it for in-app display. Rows come from HotDataCache and only while logged in, while
 * loadHotData fetches new data off the main thread and calls notifyWidgetChanged on success. Taps
 * reach onClick for the refresh button and frame, and onItemClick for rows, which reads back the
 * keyword each row stores.
 */
package com.jalnezo.widget.news;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.BackgroundViews;
import unnamed.BaiduHotDesign;
import unnamed.BaseAppWidget;
import unnamed.BaseListFactory;
import unnamed.BaseRemoteViews;
import unnamed.ColorHelper;
import unnamed.DisplayUnits;
import unnamed.ExternalLauncher;
import unnamed.FontColorStyle;
import unnamed.FontSizeStyle;
import unnamed.FrameLayoutBinding;
import unnamed.GravityStyle;
import unnamed.HotDataApi;
import unnamed.HotDataCache;
import unnamed.ImageButtonBinding;
import unnamed.ImageViewBinding;
import unnamed.ItemPaddingStyle;
import unnamed.LinearLayoutBinding;
import unnamed.ListRenderParams;
import unnamed.ListViewBinding;
import unnamed.LoginFunction;
import unnamed.PlainViewBinding;
import unnamed.PreviewListAdapter;
import unnamed.RemoteListFactory;
import unnamed.RenderParams;
import unnamed.SquareStyle;
import unnamed.TextViewBinding;
import unnamed.ViewBindingHelper;
import unnamed.ViewGroupBinding;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;
import unnamed.WidgetRemoteViews;
import unnamed.WidgetStyle;

/**
 * 百度热搜
 * com.jalnezo.widget.news.CardBaiduHotWidget
 */
@WidgetInfo(searchId = 1068, widgetName = "\u767e\u5ea6\u70ed\u641c", widgetDescription = "", previewHeight = 2, previewWidth = 4, widgetId = 68, needHeight = 2, needWidth = 2)
@WidgetDesign(BaiduHotDesign.class)
public class CardBaiduHotWidget extends BaseAppWidget {

    public CardBaiduHotWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public View createPreviewView(RenderParams params) {
        ScalableImageView previewIv = new ScalableImageView(params.context);
        previewIv.setScalableType(ScalableType.CENTER_TOP_CROP);
        // Picks the night or day preview image from params.nightMode.
        previewIv.setImageResource(params.nightMode ? R.drawable.appwidget_news_img_preview_card_baidu_night : R.drawable.appwidget_news_img_preview_card_baidu);
        previewIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return previewIv;
    }

    /**
     * Builds one row per cached entry. It is an inner class so rows can use the widget's context
     * and pass this widget to WidgetRemoteViews.
     */
    public class BaiduHotAdapter extends BaseListFactory<AllInOneHotResp.DataDTO.BaiduDTO> {

        @Override
        public BaseRemoteViews createItemViews(ListRenderParams params, int position, AllInOneHotResp.DataDTO.BaiduDTO baiduDTO) {
            WidgetStyle widgetConfig = params.style;
            int fontColor = FontColorStyle.getColor(params);
            int fontSize = FontSizeStyle.getSize(widgetConfig, 14);
            // Font size and item padding come from the style, with 14 and 6 passed as defaults.
            // The padding is converted from dp to pixels before it is used as the title's top and
            // bottom padding.
            int padding = DisplayUnits.dpToPx(CardBaiduHotWidget.this.context, ItemPaddingStyle.getPadding(widgetConfig, 6));
            WidgetRemoteViews remoteViews = new WidgetRemoteViews(CardBaiduHotWidget.this, R.layout.appwidget_news_card_baidu_hot_item, position);
            // Every binding is registered in allViewMap under its view id; the map is not read
            // again in this method.
            HashMap allViewMap = new HashMap<>();

            ViewGroupBinding parentLayoutVm = new LinearLayoutBinding(remoteViews, R.id.baidu_item_parent_layout);
            allViewMap.put(R.id.baidu_item_parent_layout, parentLayoutVm);
            TextViewBinding numTvVm = new TextViewBinding(remoteViews, R.id.num_tv);
            allViewMap.put(R.id.num_tv, numTvVm);
            TextViewBinding titleTvVm = new TextViewBinding(remoteViews, R.id.title_tv);
            allViewMap.put(R.id.title_tv, titleTvVm);
            TextViewBinding hotNumTvVm = new TextViewBinding(remoteViews, R.id.hot_num_tv);
            allViewMap.put(R.id.hot_num_tv, hotNumTvVm);
            ViewGroupBinding flagLayoutVm = new LinearLayoutBinding(remoteViews, R.id.flag_layout);
            allViewMap.put(R.id.flag_layout, flagLayoutVm);
            ImageViewBinding flagImgVm = new ImageViewBinding(remoteViews, R.id.flag_img);
            allViewMap.put(R.id.flag_img, flagImgVm);
            TextViewBinding flagTvVm = new TextViewBinding(remoteViews, R.id.flag_tv);
            allViewMap.put(R.id.flag_tv, flagTvVm);

            numTvVm.setTextColor(fontColor);
            // The rank is 1-based and zero-padded to at least two digits: position 0 shows "01",
            // position 9 shows "10", and position 99 shows "100", since %02d only sets a minimum
            // width.
            numTvVm.setText(String.format("%02d", position + 1));
            // With the default size 14, the rank is drawn at 13 and the heat index at 12, keeping
            // the title the largest text in the row.
            numTvVm.setTextSize(fontSize - 1);
            titleTvVm.setTextColor(fontColor);
            titleTvVm.setText(baiduDTO.getKeyword());
            titleTvVm.setTextSize(fontSize);
            titleTvVm.setPadding(0, padding, 0, padding);
            // The heat index reuses the font colour, with its alpha changed through
            // ColorHelper.withAlpha.
            hotNumTvVm.setTextColor(ColorHelper.withAlpha(fontColor, 179));
            // Concatenating with "" turns the index into text, whatever type getIndex returns.
            hotNumTvVm.setText(baiduDTO.getIndex() + "");
            hotNumTvVm.setTextSize(fontSize - 2);
            // Only the trend value "热" shows a badge: white label text on a rounded-rectangle
            // image tinted a fixed colour. Any other trend hides flag_layout with INVISIBLE rather
            // than GONE, so the row keeps its width. getTrend() must not be null, because a switch
            // on a null String throws NullPointerException.
            switch (baiduDTO.getTrend()) {
                case "热":
                    flagLayoutVm.setVisibility(View.VISIBLE);
                    flagTvVm.setTextColor(0xFFFFFFFF);
                    flagTvVm.views.setTextViewText(flagTvVm.viewId, "热");
                    flagTvVm.setTextSize(fontSize - 2);
                    flagImgVm.setImageResource(R.drawable.appwidget_news_drawable_round_rectangle);
                    flagImgVm.setTint(0xFFEF5350);
                    break;
                default:
                    flagLayoutVm.setVisibility(View.INVISIBLE);
                    break;
            }
            // The keyword travels as the "keyword" extra of the row's click intent, and
            // onItemClick reads it back under the same name, so the two names must stay equal.
            Intent parentIntent = new Intent();
            parentIntent.putExtra("keyword", baiduDTO.getKeyword());
            parentLayoutVm.views.setItemClickIntent(parentLayoutVm.viewId, parentIntent);
            return remoteViews;
        }

        @Override
        public List<AllInOneHotResp.DataDTO.BaiduDTO> loadItems(ListRenderParams params) {
            // A logged-out user gets an empty list, so the list's empty view shows the login
            // prompt chosen in buildRemoteViews.
            if (!RaccoonComm.isLogin()) {
                return new ArrayList<>(0);
            }
            // Rows come only from the cache and no network call happens here. A missing "baidu"
            // entry gives an empty list; otherwise getBaidu() is returned as is.
            AllInOneHotResp.DataDTO hotResp = HotDataCache.get("baidu");
            return null == hotResp ? new ArrayList<>(0) : hotResp.getBaidu();
        }

    }

    @Override
    public BaseRemoteViews buildRemoteViews(RenderParams params) {
        WidgetStyle widgetConfig = params.style;
        int fontColor = FontColorStyle.getColor(params);
        // The square marker is off and content is centred horizontally unless the style says
        // otherwise.
        boolean square = SquareStyle.isSquare(widgetConfig, false);
        int alignment = GravityStyle.getGravity(params.style, Gravity.CENTER_HORIZONTAL);

        // The background view is painted here, before it is added to bg_layout further down.
        BackgroundViews background = new BackgroundViews(CardBaiduHotWidget.this, params, false, true);
        background.painter.paint(params);
        WidgetRemoteViews remoteViews = new WidgetRemoteViews(CardBaiduHotWidget.this, R.layout.appwidget_news_card_baidu_hot);
        HashMap allViewMap = new HashMap<>();

        // each helper puts the given binding into allViewMap and creates the binding for the next id
        LinearLayoutBinding parentLayoutVm = new LinearLayoutBinding(remoteViews, R.id.parent_layout);
        // The first call stores the parent_layout binding and creates the square image binding.
        // The second call stores square and creates the bg_layout group binding.
        ImageViewBinding squareVm = ViewBindingHelper.putAndBindImage(R.id.parent_layout, allViewMap, parentLayoutVm, remoteViews, R.id.square);
        ViewGroupBinding bgLayoutVm = ViewBindingHelper.putAndBindGroup(R.id.square, allViewMap, squareVm, remoteViews, R.id.bg_layout);
        // bg_layout is put by hand because a helper never stores the binding it creates, only the
        // one it is given.
        allViewMap.put(R.id.bg_layout, bgLayoutVm);
        // In the nested helper calls, the inner call stores an action_layout binding and creates
        // the icon_img binding. The outer call then stores icon_img and creates title_tv, which
        // the next line stores.
        TextViewBinding titleTvVm = ViewBindingHelper.putAndBindText(R.id.icon_img, allViewMap, ViewBindingHelper.putAndBindImage(R.id.action_layout, allViewMap, new LinearLayoutBinding(remoteViews, R.id.action_layout), remoteViews, R.id.icon_img), remoteViews, R.id.title_tv);
        allViewMap.put(R.id.title_tv, titleTvVm);
        ImageButtonBinding refreshDataBtnVm = new ImageButtonBinding(remoteViews, R.id.refresh_data_btn);
        allViewMap.put(R.id.refresh_data_btn, refreshDataBtnVm);
        PlainViewBinding dividingLineVm = new PlainViewBinding(remoteViews, R.id.dividing_line);
        allViewMap.put(R.id.dividing_line, dividingLineVm);
        ListViewBinding listVm = new ListViewBinding(remoteViews, R.id.list);
        allViewMap.put(R.id.list, listVm);
        FrameLayoutBinding emptyLayoutVm = new FrameLayoutBinding(remoteViews, R.id.empty_layout);
        allViewMap.put(R.id.empty_layout, emptyLayoutVm);
        TextViewBinding emptyTvVm = new TextViewBinding(remoteViews, R.id.empty_tv);
        allViewMap.put(R.id.empty_tv, emptyTvVm);

        // Clearing bg_layout first leaves exactly one background view per build instead of
        // stacking another on each redraw.
        bgLayoutVm.removeAllViews();
        bgLayoutVm.views.addView(bgLayoutVm.viewId, background);
        parentLayoutVm.setGravity(alignment);
        squareVm.setVisibility(square ? View.VISIBLE : View.GONE);

        titleTvVm.setTextColor(fontColor);

        refreshDataBtnVm.setTint(fontColor);
        // The empty text depends on login: a logged-in user with no rows sees not_data_try_login,
        // and a logged-out user sees fun_need_login.
        if (RaccoonComm.isLogin()) {
            emptyTvVm.setText(context.getString(R.string.not_data_try_login));
        } else {
            emptyTvVm.setText(context.getString(R.string.fun_need_login));
        }

        listVm.setEmptyView(emptyLayoutVm);
        // Each build scrolls the list back to the top.
        listVm.setScrollPosition(0);
        // notifyListDataChanged runs only after the "baidu_hot" key is set on the list.
        // createListFactory ignores the key anyway.
        listVm.views.setListDataKey(listVm.viewId, "baidu_hot");
        notifyListDataChanged(listVm.viewId);
        // Inside a collection host, clicks go through item click intents: the parent layout is
        // bound first, and the intent returned by that binding is reused for the refresh button.
        // Otherwise the frame gets the launch PendingIntent. The refresh button then gets an empty
        // item click intent when logged in, or a PendingIntent that opens LoginFunction when not.
        if (isHostedInCollection()) {
            Intent intent = new Intent();
            Intent refreshIntent = ViewBindingHelper.bindClickIntent(parentLayoutVm.views, parentLayoutVm.viewId, intent);
            refreshDataBtnVm.views.setItemClickIntent(refreshDataBtnVm.viewId, refreshIntent);
        } else {
            parentLayoutVm.setOnClickPendingIntent(getLaunchPendingIntent());
            if (RaccoonComm.isLogin()) {
                Intent intent = new Intent();
                refreshDataBtnVm.views.setItemClickIntent(refreshDataBtnVm.viewId, intent);
            } else {
                PendingIntent loginPi = SDKFunctionActivity.createPendingIntent(this, LoginFunction.class);
                refreshDataBtnVm.setOnClickPendingIntent(loginPi);
            }
        }
        return remoteViews;
    }

    @Override
    public View createLiveView(RenderParams params) {
        // Inflates the same RemoteViews locally with apply. It then fills the list with a
        // PreviewListAdapter over a new BaiduHotAdapter, refreshed before it is attached to the
        // ListView.
        BaseRemoteViews remoteViews = buildRemoteViews(params);
        View view = remoteViews.apply(params.context, null);
        ListView listView = view.findViewById(R.id.list);
        PreviewListAdapter<AllInOneHotResp.DataDTO.BaiduDTO> adapter = new PreviewListAdapter<>(params, new BaiduHotAdapter());
        adapter.refresh();
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public RemoteListFactory createListFactory(String listKey) {
        // listKey is ignored; every list in this widget gets a new BaiduHotAdapter.
        return new BaiduHotAdapter();
    }

    @Override
    public boolean onRefresh(WidgetStyle style) {
        // Refreshes and style changes fetch quietly with userInitiated false, so no toast appears
        // when logged out or on failure.
        loadHotData(false);
        return false;
    }

    @Override
    public void onStyleApplied(WidgetStyle style) {
        loadHotData(false);
    }

    @Override
    public void onAction(String action, Bundle extras) {
        // Login and logout both redraw the widget, because buildRemoteViews picks the empty text
        // and the refresh button's target from the login state.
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
        // The refresh button fetches with toasts when logged in, and starts LoginFunction when
        // not. Any other view opens the app only when logged out; a logged-in click on it does
        // nothing here.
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
        // Only row taps are handled. The keyword is URL-encoded as UTF-8 before being appended to
        // the search URL, so "a b" becomes "a+b". The string resource is the message passed for a
        // failed browser launch.
        if (viewId == R.id.baidu_item_parent_layout) {
            String keyword = intent.getStringExtra("keyword");
            ExternalLauncher.openUrl(context, "https://www.baidu.com/s?wd=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8), this.context.getString(R.string.browser_launch_failed));
        }
    }

    /**
     * userInitiated marks a fetch that the user started; only then are toasts shown, including the
     * login reminder. Results are observed on the main thread, so toasts and widget updates run
     * there.
     */
    public void loadHotData(final boolean userInitiated) {
        // Login is checked through BaseApp here. A user-initiated call while logged out only shows
        // please_login, and nothing is fetched.
        if (!BaseApp.instance.isLoggedIn()) {
            if (userInitiated) {
                showToast(R.string.please_login);
            }
            return;
        }
        // Requests only the "baidu" source, runs it on an IO thread and delivers the result on the
        // main thread.
        HotDataApi.fetch(Collections.singletonList("baidu")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<AllInOneHotResp.DataDTO>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AllInOneHotResp.DataDTO data) {
                // The returned data is not read here. notifyWidgetChanged redraws the widget, and
                // its rows come from HotDataCache in loadItems.
                if (userInitiated) {
                    showToast(R.string.weibo_hot_data_update_success);
                }
                notifyWidgetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Background failures stay silent; only a user-initiated fetch shows the error
                // message in a toast.
                if (userInitiated) {
                    showToast(R.string.weibo_hot_data_update_fail_format, e.getMessage());
                }
            }

        });
    }

}
