/*
 * Renders a sentence card widget from text cached in the widget's storage and refreshes that cache
 * from a remote sentence request. onCreateContent builds left, centre and right copies of both the
 * sentence and its source, shows one of each based on the gravity settings, and sets up click
 * intents. onItemClick, onDataUpdate and onCheckUpdate lead to autoRequestData or requestData.
 * These schedule one pendingTask on the application handler; its callback stores "hitokoto",
 * "from" and "data_request_time" and calls notifyDataChanged to re-render. onRestored cancels any
 * task still pending.
 */
package com.jalnezo.widget.sentence.miui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.BaseApplication;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;

import unnamed.AutoRefreshFeature;
import unnamed.BaseWidget;
import unnamed.BindProvider;
import unnamed.ContentGravityFeature;
import unnamed.DarkModeFeature;
import unnamed.DesignData;
import unnamed.FromGravityFeature;
import unnamed.Logger;
import unnamed.RemoteLayout;
import unnamed.RenderRequest;
import unnamed.RootItem;
import unnamed.SentenceWidgetDesign;
import unnamed.ShowFromFeature;
import unnamed.TextHelper;
import unnamed.ValueRunnable;
import unnamed.ViewHelper;
import unnamed.ViewItem;
import unnamed.WidgetContent;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/**
 * 小部件
 */
@BindProvider(MiuiSentence2x2WidgetProvider.class)
@WidgetDesign(SentenceWidgetDesign.class)
@WidgetInfo(widgetId = 86, widgetName = "句子集 2x2", widgetDescription = "", previewWidth = 2, previewHeight = 2, searchId = 1086)
public class MiuiSentence2x2Widget extends BaseWidget {
    public MiuiSentence2x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onItemClick(Context context, Intent intent, int viewId) {
        DesignData data = getDesignData();
        // Tapping the background refreshes at once, but only when auto refresh is off.
        if (viewId == android.R.id.background) {
            // 点击背景刷新数据
            if (!AutoRefreshFeature.isEnabled(data)) {
                requestData(data, false, true);
            }
        } else if (viewId == R.id.content_left_tv || viewId == R.id.content_center_tv || viewId == R.id.content_right_tv) {
            String content = storage.getString("hitokoto", "");
            String fromText = storage.getString("from", "");
            if (!TextUtils.isEmpty(content)) {
                // Copies the raw stored source without the "—— " prefix that the card shows.
                TextHelper.copyToClipboard(context, content + "\n" + fromText);
                ToastUtils.show("已复制句子集内容", Toast.LENGTH_SHORT);
            }
        }
    }


    @Override
    public void onDataUpdate(DesignData data) {
        autoRequestData(data);
    }

    @Override
    public boolean onCheckUpdate(DesignData data) {
        if (AutoRefreshFeature.isEnabled(data)) {
            autoRequestData(data);
        }
        // Always false, whether or not an auto refresh was started.
        return false;
    }

    @Override
    public void onRestored(int oldAppWidgetId, int appWidgetId, String targetProvider, String sourceProvider) {
        Logger.debug("onRestored");
        if (pendingTask != null) {
            BaseApplication.handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    @Override
    public WidgetContent onCreateContent(RenderRequest request) {
        DesignData data = request.data;

        RemoteLayout rv = new RemoteLayout(this, R.layout.appwidget_sentence_miui_card);
        HashMap viewMap = new HashMap<>();
        // rootView and the six text items all render into the same RemoteLayout rv that is
        // returned.
        RootItem rootView = new RootItem(rv, android.R.id.background);
        // 每一步把上一个视图按 id 放入 viewMap，并返回下一个 id 对应的视图
        ViewItem contentCenter = ViewHelper.bindImage(R.id.bg_img, viewMap,
                ViewHelper.bindRoot(android.R.id.background, viewMap, rootView, rv, R.id.bg_img), rv,
                R.id.content_center_tv);
        ViewItem contentLeft = ViewHelper.bindText(R.id.content_center_tv, viewMap, contentCenter, rv, R.id.content_left_tv);
        ViewItem contentRight = ViewHelper.bindText(R.id.content_left_tv, viewMap, contentLeft, rv, R.id.content_right_tv);
        ViewItem authorCenter = ViewHelper.bindText(R.id.content_right_tv, viewMap, contentRight, rv, R.id.author_center_tv);
        ViewItem authorLeft = ViewHelper.bindText(R.id.author_center_tv, viewMap, authorCenter, rv, R.id.author_left_tv);
        ViewItem authorRight = ViewHelper.bindText(R.id.author_left_tv, viewMap, authorLeft, rv, R.id.author_right_tv);
        viewMap.put(R.id.author_right_tv, authorRight);
        float fontSize = 14;
        contentLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        contentCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        contentRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        authorLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        authorCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        authorRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

        // Default text is shown until a request has stored a sentence.
        String hitokoto = storage.getString("hitokoto", "此时相望不相闻，原逐月华流照君");
        String fromText = "—— " + storage.getString("from", "春江花月夜");
        boolean darkMode = DarkModeFeature.isEnabled(data, false);
        contentLeft.setText(hitokoto, darkMode);
        contentCenter.setText(hitokoto, darkMode);
        contentRight.setText(hitokoto, darkMode);
        // Sentence and source are joined without a separator in the accessibility description.
        rootView.setContentDescription(hitokoto + fromText);
        authorLeft.setText(fromText, darkMode);
        authorCenter.setText(fromText, darkMode);
        authorRight.setText(fromText, darkMode);

        // 文本位置：左、中、右
        int gravity = ContentGravityFeature.getGravity(data);
        // Any other value leaves the layout's own visibility.
        if (gravity == Gravity.LEFT) {
            contentLeft.setVisibility(View.VISIBLE);
            contentCenter.setVisibility(View.GONE);
            contentRight.setVisibility(View.GONE);
        } else if (gravity == Gravity.CENTER) {
            contentLeft.setVisibility(View.GONE);
            contentCenter.setVisibility(View.VISIBLE);
            contentRight.setVisibility(View.GONE);
        } else if (gravity == Gravity.RIGHT) {
            contentLeft.setVisibility(View.GONE);
            contentCenter.setVisibility(View.GONE);
            contentRight.setVisibility(View.VISIBLE);
        }

        // 来源位置
        gravity = FromGravityFeature.getGravity(data);
        if (gravity == Gravity.LEFT) {
            authorLeft.setVisibility(View.VISIBLE);
            authorCenter.setVisibility(View.GONE);
            authorRight.setVisibility(View.GONE);
        } else if (gravity == Gravity.CENTER) {
            authorLeft.setVisibility(View.GONE);
            authorCenter.setVisibility(View.VISIBLE);
            authorRight.setVisibility(View.GONE);
        } else if (gravity == Gravity.RIGHT) {
            authorLeft.setVisibility(View.GONE);
            authorCenter.setVisibility(View.GONE);
            authorRight.setVisibility(View.VISIBLE);
        }

        // Must run after the gravity branch, which would otherwise leave one source view visible.
        if (!ShowFromFeature.isEnabled(data)) {
            authorLeft.setVisibility(View.GONE);
            authorCenter.setVisibility(View.GONE);
            authorRight.setVisibility(View.GONE);
        }

        // The preview chains one intent through the root and all three content views.
        if (isPreview()) {
            Intent intent = new Intent();
            intent = ViewHelper.applyClickIntent(rootView.views, rootView.viewId, intent);
            intent = ViewHelper.applyClickIntent(contentLeft.views, contentLeft.viewId, intent);
            intent = ViewHelper.applyClickIntent(contentCenter.views, contentCenter.viewId, intent);
            contentRight.views.setClickIntent(contentRight.viewId, intent);
        } else {
            // With auto refresh on, the root gets getDesignIntent() rather than the plain intent
            // that onItemClick turns into a refresh when auto refresh is off.
            if (AutoRefreshFeature.isEnabled(data)) {
                rootView.setOnClick(getDesignIntent());
            } else {
                Intent intent = new Intent();
                rootView.views.setClickIntent(rootView.viewId, intent);
            }
            Intent intent = new Intent();
            intent = ViewHelper.applyClickIntent(contentLeft.views, contentLeft.viewId, intent);
            intent = ViewHelper.applyClickIntent(contentCenter.views, contentCenter.viewId, intent);
            contentRight.views.setClickIntent(contentRight.viewId, intent);
        }

        return rv;
    }

    /**
     * Holds the most recently scheduled request so a later requestData or onRestored can cancel it
     * before it runs.
     */
    public Runnable pendingTask = null;

    /**
     * 自动拉取数据
     */
    public final void autoRequestData(DesignData data) {
        long lastRequestTime = storage.getLong("data_request_time", 0L);
        Logger.debug("autoRequestData lastRequestTime=" + lastRequestTime);
        // Math.abs also throttles when the stored time is ahead of the clock. Example: a request 4
        // minutes ago gives 240000 < 600000, so the widget only re-renders from storage; a stored
        // 0 always triggers a request.
        if ((Math.abs(lastRequestTime - System.currentTimeMillis()) < 10 * 60 * 1000)) {
            // 十分钟内只拉取一次
            notifyDataChanged();
        } else {
            // The time is stamped before the request, so a failed attempt still counts toward the
            // ten-minute window.
            storage.putLong("data_request_time", System.currentTimeMillis());
            requestData(data, true, false);
        }
    }

    public final void requestData(DesignData data, boolean delay, boolean fromClick) {

        if (pendingTask != null) {
            // Cancels a scheduled but unstarted request so only the newest one runs.
            BaseApplication.handler.removeCallbacks(pendingTask);
        }

        // delay 为 true 时延迟3秒执行
        pendingTask = new ValueRunnable(data) {
            @Override
            public void onRun(Object target) {
                UsageStatsUtils.requestHitokoto(data, result -> {
                    storage.putString("hitokoto", result.getHitokoto());
                    storage.putString("from", result.getFrom());
                    storage.putLong("data_request_time", System.currentTimeMillis());
                    notifyDataChanged();
                }, error -> {
                    // A tap-driven refresh and an automatic one report failure with different
                    // messages.
                    if (fromClick) {
                        ToastUtils.showRes(R.string.refresh_failed, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showRes(R.string.request_hitokoto_failed, Toast.LENGTH_SHORT);
                    }
                });

            }
        };
        if (delay) {
            // Automatic requests wait 3000 ms; tap-driven ones are posted without delay.
            BaseApplication.postDelayed(pendingTask, 3 * 1000);
        } else {
            BaseApplication.handler.post(pendingTask);
        }
    }
}
