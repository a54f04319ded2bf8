/*
 * Shows a home-screen card with one trending-search list at a time, chosen from five platforms by
 * icon taps, and opens the matching app or web search when a row is tapped. createRemoteViews
 * builds the card: it picks the highlighted icon from the stored "cur_flag" value and hides icons
 * whose bit is set in the style's platform flags. loadData fetches all configured sources off the
 * main thread and calls refreshViews on success. HotItemAdapter.loadItems then reads the cached
 * response under a key built from the source list and returns only the selected platform's
 * entries. Logged-out users get login prompts in place of refresh and empty-state text.
 */
package com.jalnezo.widget.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.xxxlin.core.utils.ToastUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.AllInOneHotCache;
import unnamed.AllInOneHotDesign;
import unnamed.AllInOneHotRepository;
import unnamed.BaseListAdapter;
import unnamed.BaseRemoteViews;
import unnamed.BaseWidget;
import unnamed.BgRemoteViews;
import unnamed.ButtonElement;
import unnamed.ColorHelper;
import unnamed.ContainerElement;
import unnamed.CornerRadiusStyle;
import unnamed.DouyinHotItemViews;
import unnamed.ImageElement;
import unnamed.ItemSpacingStyle;
import unnamed.LaunchUtils;
import unnamed.LayoutElement;
import unnamed.LineElement;
import unnamed.ListElement;
import unnamed.LoginFunction;
import unnamed.MiscUtils;
import unnamed.NightModeStyle;
import unnamed.Outlines;
import unnamed.PreviewListAdapter;
import unnamed.RemoteListAdapter;
import unnamed.RenderData;
import unnamed.TextColorStyle;
import unnamed.TextElement;
import unnamed.TextSizeStyle;
import unnamed.ViewElement;
import unnamed.WeiboHotItemViews;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;
import unnamed.WidgetRemoteViews;
import unnamed.WidgetRenderData;
import unnamed.WidgetStyle;

/**
 * 多合一热搜榜
 */
@WidgetDesign(AllInOneHotDesign.class)
@WidgetInfo(
        widgetId = 69, // 小部件id
        widgetName = "多合一热搜榜", // 小部件名称
        widgetDescription = "", // 小部件描述
        previewWidth = 4, // 卡片预览图宽度
        previewHeight = 2, // 卡片预览图高度
        needHeight = 2, // 小部件需要占用的高度
        needWidth = 2, // 小部件需要占用的宽度
        searchId = 1069      // 搜索到这个widget的搜索ID
)
public class CardAllInOneHotWidget extends BaseWidget {

    public CardAllInOneHotWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * 点击事件
     */
    @Override
    public void onViewClick(final Context context, Intent intent, int id) {
        // Read once before the branches; only the refresh path uses it, passing it on to loadData.
        final WidgetStyle style = getStyle();

        // 刷新按钮
        if (id == R.id.refresh_data_btn) {
            // 已经登录然后刷新数据
            if (RaccoonComm.isLogin()) {
                // showUI is true here, so the user gets a toast for both success and failure.
                loadData(style, true);
            } else { // 当做“去登录”按钮响应
                SDKFunctionActivity.start(this, context, LoginFunction.class, null);
            }
            return;
        }

        // 主界面被点击且没有登录
        if (id == R.id.parent_layout
                && !RaccoonComm.isLogin()) {
            launchApp(context, null);
            return;
        }

        // From here on the user is logged in, so the icon branches only run for logged-in users.
        if (!RaccoonComm.isLogin()) {
            SDKFunctionActivity.start(this, context, LoginFunction.class, null);
            return;
        }

        // 点击图标切换热榜
        if (id == R.id.weibo_icon_img) {
            prefs.putInt("cur_flag", 1);
            refreshViews();
        } else if (id == R.id.douyin_icon_img) {
            prefs.putInt("cur_flag", 2);
            refreshViews();
        } else if (id == R.id.baidu_icon_img) {
            prefs.putInt("cur_flag", 4);
            refreshViews();
        } else if (id == R.id.zhihu_icon_img) {
            prefs.putInt("cur_flag", 8);
            refreshViews();
        } else if (id == R.id.bili_icon_img) {
            prefs.putInt("cur_flag", 16);
            refreshViews();
        }
    }

    @Override
    public void onLoad(WidgetStyle style) {
        loadData(style, false);
    }

    @Override
    public RemoteListAdapter getListAdapter(String tag) {
        return new HotItemAdapter();
    }

    @Override
    public View createView(WidgetRenderData widgetRes) {
        View view = createRemoteViews(widgetRes)
                .apply(widgetRes.context, null);

        ListView listView = view.findViewById(R.id.list);
        PreviewListAdapter adapter = new PreviewListAdapter<>(widgetRes, new HotItemAdapter());
        // Items are loaded before the adapter is attached, so the list has its rows when it first
        // lays out.
        adapter.reload();
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onAction(String action, Bundle extraData) {
        if ("ACTION_LOGIN".equals(action)) {
            refreshViews();
        } else if ("ACTION_LOGOUT".equals(action)) {
            refreshViews();
        }
    }

    @Override
    public boolean onScheduledRefresh(WidgetStyle style) {
        loadData(style, false);
        return true;
    }

    @Override
    public void onItemClick(Context ctx, Intent intent, int id, int viewId, int index) {
        // 微博
        if (viewId == R.id.weibo_item_parent_layout) {
            // 微博热搜点击事件
            String word = "#" + intent.getStringExtra("keyword") + "#";
            word = URLEncoder.encode(word, StandardCharsets.UTF_8);
            String appUrl = "sinaweibo://searchall?q=" + word;
            // The containerid parameters are already percent-encoded and the encoded word is
            // appended directly after q%3D.
            String webUrl = "http://m.weibo.cn/" +
                    "search?containerid=100103type%3D1%26t%3D10%26q%3D" + word;

            String failMessage = ctx.getString(R.string.call_weibo_hot_fail_tip);
            // 若第一个启动失败，那么就启动浏览器打开
            if (!LaunchUtils.openUri(ctx, appUrl, failMessage)) {
                LaunchUtils.openBrowser(ctx, webUrl, null);
            }
        }
        // 抖音
        else if (viewId == R.id.douyin_item_parent_layout) {
            // Douyin rows put the keyword under "word"; the search launch and its failure message
            // are left to LaunchUtils.openDouyinSearch.
            String keyword = intent.getStringExtra("word");
            String msg = ctx.getString(R.string.call_douyin_hot_fail_tip);
            LaunchUtils.openDouyinSearch(ctx, keyword, msg);
        }
        // 百度
        else if (viewId == R.id.baidu_item_parent_layout) {
            String word = intent.getStringExtra("word");
            // Baidu has only one attempt: a web search URL with the encoded keyword, and no second
            // fallback.
            String baiduSearchUrl = "https://www.baidu.com/s?wd=" + URLEncoder.encode(word, StandardCharsets.UTF_8);
            String errorMsg = ctx.getString(R.string.browser_launch_failed);
            LaunchUtils.openUri(ctx, baiduSearchUrl, errorMsg);
        }
        // 知乎
        else if (viewId == R.id.zhihu_item_parent_layout) {
            // Zhihu rows carry the display name as "query" plus the item's own URL as "url".
            String word = intent.getStringExtra("query");
            String url = intent.getStringExtra("url");
            String message = ctx.getString(R.string.call_zhihu_hot_fail_tip);
            String appScheme = "zhihu://search?q=" + URLEncoder.encode(word, StandardCharsets.UTF_8);

            // 先尝试拉起知乎
            boolean success = LaunchUtils.tryOpenUri(ctx, appScheme);
            // 失败时尝试使用自带的URL打开
            if (!success && !TextUtils.isEmpty(url)) {
                success = LaunchUtils.tryOpenUri(ctx, url);
            }

            if (!success && !TextUtils.isEmpty(message)) {
                ToastUtils.show(message, Toast.LENGTH_SHORT);
            }
        }
        // B站
        else if (viewId == R.id.bili_item_parent_layout) {
            // The search uses "name", while the row shows the item's showname field as its title,
            // so the search word can differ from the text the user saw.
            String word = intent.getStringExtra("name");
            String url = intent.getStringExtra("url");
            String message = ctx.getString(R.string.cal_bilibili_hot_fail_tip);
            String biliAppScheme = "bilibili://search?keyword=" + URLEncoder.encode(word, StandardCharsets.UTF_8);

            // 先尝试打开B站
            boolean success = LaunchUtils.tryOpenUri(ctx, biliAppScheme);
            // 失败时尝试使用自带的URL打开
            if (!success && !TextUtils.isEmpty(url)) {
                success = LaunchUtils.tryOpenUri(ctx, url);
            }
            if (!success && !TextUtils.isEmpty(message)) {
                ToastUtils.show(message, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public View createPreviewView(WidgetRenderData widgetRes) {
        ScalableImageView imageView = new ScalableImageView(widgetRes.context);
        imageView.setScalableType(ScalableType.CENTER_TOP_CROP);
        imageView.setImageResource(widgetRes.nightMode ?
                R.drawable.appwidget_news_img_preview_card_all_hot_night :
                R.drawable.appwidget_news_img_preview_card_all_hot);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public BaseRemoteViews createRemoteViews(WidgetRenderData widgetRes) {
        // 小部件样式数据
        final WidgetStyle style = widgetRes.style;
        // Night mode comes from the style with false as the default. It decides both the
        // background setup value (1.0f or 0.0f) and whether the square veil is shown.
        boolean isNightMode = NightModeStyle.get(style, false);
        // 卡片圆角
        int cornerRadius = CornerRadiusStyle.get(widgetRes.style, 1);
        // 字体颜色
        int textColor = TextColorStyle.get(widgetRes);

        // 背景
        BgRemoteViews backgroundViews = new BgRemoteViews(this, widgetRes, false, true);
        // The background is prepared as its own remote views and nested into bg_layout further
        // down.
        backgroundViews.background.setup(widgetRes,
                false,
                isNightMode ? 1.0f : 0.0f, 0);

        // All element wrappers below target this one remote views object, so their setters add to
        // what is returned at the end.
        WidgetRemoteViews remoteViews = new WidgetRemoteViews(this, R.layout.appwidget_news_card_all_in_one_hot);
        HashMap map = new HashMap<>();

        // 主界面父容器
        LayoutElement parentLayoutMacro = new LayoutElement(remoteViews, R.id.parent_layout);
        // 方形背景层
        ImageElement bgVeilMacro = Outlines.putAndNewImage(R.id.parent_layout, map, parentLayoutMacro,
                remoteViews, R.id.square);
        // 背景布局
        ViewElement bgLayoutMacro = Outlines.putAndNewView(R.id.square, map, bgVeilMacro,
                remoteViews, R.id.bg_layout);
        // Every element is put in the map under its own view id, including those the Outlines
        // helpers create, so the map holds the whole card's elements.
        map.put(R.id.bg_layout, bgLayoutMacro);

        // 榜单切换图标
        LayoutElement actionLayoutMacro = new LayoutElement(remoteViews, R.id.action_layout);

        // 微博热搜图标
        ImageElement weiboIconMacro = Outlines.putAndNewImage(R.id.action_layout, map, actionLayoutMacro,
                remoteViews, R.id.weibo_icon_img);
        // 选中微博热搜的标记
        ViewElement weiboHotIndicatorMacro = Outlines.putAndNewView(R.id.weibo_icon_img, map, weiboIconMacro,
                remoteViews, R.id.weibi_icon_indicator_layout);
        map.put(R.id.weibi_icon_indicator_layout, weiboHotIndicatorMacro);

        // 抖音热搜图标
        ImageElement douyinIconMacro = new ImageElement(remoteViews, R.id.douyin_icon_img);
        // 选中抖音热搜的标记
        ViewElement douyinHotIndicatorMacro = Outlines.putAndNewView(R.id.douyin_icon_img, map, douyinIconMacro,
                remoteViews, R.id.douyin_icon_indicator_layout);
        map.put(R.id.douyin_icon_indicator_layout, douyinHotIndicatorMacro);

        // 百度热搜图标
        ImageElement baiduIconMacro = new ImageElement(remoteViews, R.id.baidu_icon_img);
        // 选中百度热搜的标记
        ViewElement baiduHotIndicatorMacro = Outlines.putAndNewView(R.id.baidu_icon_img, map, baiduIconMacro,
                remoteViews, R.id.baidu_icon_indicator_layout);
        map.put(R.id.baidu_icon_indicator_layout, baiduHotIndicatorMacro);

        // 知乎热搜图标
        ImageElement zhihuIconMacro = new ImageElement(remoteViews, R.id.zhihu_icon_img);
        // 选中知乎热搜的标记
        ViewElement zhihuHotIndicatorMacro = Outlines.putAndNewView(R.id.zhihu_icon_img, map, zhihuIconMacro,
                remoteViews, R.id.zhihu_icon_indicator_layout);
        map.put(R.id.zhihu_icon_indicator_layout, zhihuHotIndicatorMacro);

        // B站热搜图标
        ImageElement biliIconMacro = new ImageElement(remoteViews, R.id.bili_icon_img);
        // 选中B站热搜的标记
        ViewElement biliHotIndicatorMacro = Outlines.putAndNewView(R.id.bili_icon_img, map, biliIconMacro,
                remoteViews, R.id.bili_icon_indicator_layout);
        map.put(R.id.bili_icon_indicator_layout, biliHotIndicatorMacro);

        // 标题
        TextElement titleViewMacro = new TextElement(remoteViews, R.id.title_tv);
        map.put(R.id.title_tv, titleViewMacro);
        // 刷新按钮
        ButtonElement refresh = new ButtonElement(remoteViews, R.id.refresh_data_btn);
        map.put(R.id.refresh_data_btn, refresh);
        // 分割线
        LineElement divLineMacro = new LineElement(remoteViews, R.id.dividing_line);
        map.put(R.id.dividing_line, divLineMacro);
        // 列表
        ListElement listMacro = new ListElement(remoteViews, R.id.list);
        map.put(R.id.list, listMacro);
        // 空布局
        ContainerElement emptyLayoutMacro = new ContainerElement(remoteViews, R.id.empty_layout);
        // 空提示
        TextElement emptyMacro = Outlines.putAndNewText(R.id.empty_layout, map, emptyLayoutMacro,
                remoteViews, R.id.empty_tv);
        map.put(R.id.empty_tv, emptyMacro);

        // 将背景放入背景布局
        bgLayoutMacro.removeAllViews();
        bgLayoutMacro.remoteViews.addView(bgLayoutMacro.viewId, backgroundViews);

        // 设置父布局的圆角弧度
        parentLayoutMacro.setCornerRadius(cornerRadius);

        bgVeilMacro.setVisibility(isNightMode ? View.VISIBLE : View.GONE);

        // 平台标题
        titleViewMacro.setTextColor(textColor);

        // 刷新按钮
        refresh.setImageColor(textColor);

        // 平台flags
        int hiddenFlags = AllInOneHotRepository.getPlatformFlags(style);
        // 当前选择的榜单flag，默认是微博榜
        int currentFlag = AllInOneHotRepository.resolveFlag(prefs.getInt(
                "cur_flag", 1
        ), style);

        // 指示微博图标
        weiboHotIndicatorMacro.setVisibility(currentFlag == 1 ? View.VISIBLE : View.GONE);
        // Indicators use the card text color so they stay visible against either background.
        weiboHotIndicatorMacro.setColor(textColor);
        // 指示抖音图标
        douyinHotIndicatorMacro.setVisibility(currentFlag == 2 ? View.VISIBLE : View.GONE);
        douyinHotIndicatorMacro.setColor(textColor);
        // 指示百度图标
        baiduHotIndicatorMacro.setVisibility(currentFlag == 4 ? View.VISIBLE : View.GONE);
        baiduHotIndicatorMacro.setColor(textColor);
        // 知乎图标
        zhihuHotIndicatorMacro.setVisibility(currentFlag == 8 ? View.VISIBLE : View.GONE);
        zhihuHotIndicatorMacro.setColor(textColor);
        // B站图标
        biliHotIndicatorMacro.setVisibility(currentFlag == 16 ? View.VISIBLE : View.GONE);
        biliHotIndicatorMacro.setColor(textColor);

        // 按平台flags显示或隐藏微博榜单
        weiboIconMacro.setVisibility(MiscUtils.hasFlag(hiddenFlags, 1)
                ? View.GONE : View.VISIBLE);
        // 点击微博热搜
        Intent weiboHotIntent = new Intent();
        weiboIconMacro.remoteViews.setClickIntent(weiboIconMacro.viewId, weiboHotIntent);

        // 抖音榜单
        douyinIconMacro.setVisibility(MiscUtils.hasFlag(hiddenFlags, 2)
                ? View.GONE : View.VISIBLE);
        // 点击抖音热搜
        Intent douyinHotIntent = new Intent();
        douyinIconMacro.remoteViews.setClickIntent(douyinIconMacro.viewId, douyinHotIntent);

        // 百度榜单
        baiduIconMacro.setVisibility(MiscUtils.hasFlag(hiddenFlags, 4)
                ? View.GONE : View.VISIBLE);
        // 点击百度热搜
        Intent baiduHotIntent = new Intent();
        baiduIconMacro.remoteViews.setClickIntent(baiduIconMacro.viewId, baiduHotIntent);

        // 知乎榜单
        zhihuIconMacro.setVisibility(MiscUtils.hasFlag(hiddenFlags, 8)
                ? View.GONE : View.VISIBLE);
        // 点击知乎热搜
        Intent zhihuHotIntent = new Intent();
        zhihuIconMacro.remoteViews.setClickIntent(zhihuIconMacro.viewId, zhihuHotIntent);

        // B站榜单
        biliIconMacro.setVisibility(MiscUtils.hasFlag(hiddenFlags, 16)
                ? View.GONE : View.VISIBLE);
        // 点击B站热搜
        Intent biliHotIntent = new Intent();
        biliIconMacro.remoteViews.setClickIntent(biliIconMacro.viewId, biliHotIntent);

        // 空提示
        if (RaccoonComm.isLogin()) {
            emptyMacro.setText(context.getString(R.string.not_data_try_login));
        } else {
            emptyMacro.setText(context.getString(R.string.fun_need_login));
        }

        // 列表
        listMacro.remoteViews.setListAdapter(listMacro.viewId, "all_hot");
        // The empty layout takes the list's place whenever loadItems returns no rows, which
        // happens when logged out, on a cache miss, or for an unmatched flag.
        listMacro.remoteViews.setEmptyView(listMacro.viewId, emptyLayoutMacro.viewId);
        listMacro.scrollToPosition(0);
        bindListView(listMacro.viewId);

        // In preview mode the card body and the refresh button share one intent: Outlines sets
        // refreshIntent on the parent and returns the intent handed to the button.
        if (isPreview()) {
            // 父容器和刷新按钮的点击
            Intent refreshIntent = new Intent();
            Intent buttonIntent =
                    Outlines.setClickAndNewIntent(parentLayoutMacro.remoteViews,
                            parentLayoutMacro.viewId,
                            refreshIntent);
            refresh.remoteViews.setClickIntent(refresh.viewId, buttonIntent);
        } else {
            // 父容器点击
            parentLayoutMacro.setPendingIntent(getLaunchIntent());

            // 刷新按钮
            if (RaccoonComm.isLogin()) {
                // Logged in, the refresh button routes through onViewClick to loadData; logged
                // out, it opens the login screen directly through a pending intent.
                Intent refreshIntent = new Intent();
                refresh.remoteViews.setClickIntent(refresh.viewId, refreshIntent);
            } else { // 没有登录时，显示引导登录按钮
                refresh.setPendingIntent(SDKFunctionActivity.getPendingIntent(this, LoginFunction.class));
            }
        }

        return remoteViews;
    }

    /**
     * Fetches every configured source on the io scheduler and handles the result on the main
     * thread. Both success and failure toast only when showUI is true. Success then calls
     * refreshViews, and the list reloads from AllInOneHotCache in loadItems.
     */
    public void loadData(WidgetStyle style, final boolean showUI) {
        // This login check uses BaseApp.user, while the other methods check RaccoonComm.isLogin().
        if (!BaseApp.user.isLogin()) {
            // Only a user-started refresh is told to log in; silent loads return without a
            // message.
            if (showUI) {
                showToast(R.string.please_login);
            }
            return;
        }

        // 获取数据
        AllInOneHotRepository.fetch(AllInOneHotRepository.getSources(style))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onError(Throwable e) {
                        if (showUI) {
                            // The failure toast fills the error's message into a format string;
                            // nothing else is done on failure, so the list keeps whatever it last
                            // showed.
                            showToast(R.string.all_hot_data_update_fail_format, e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object resp) {
                        if (showUI) {
                            showToast(R.string.all_hot_data_update_success);
                        }

                        // 更新列表数据
                        refreshViews();
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {

                    }

                });
    }

    /**
     * 热搜数据列表生成器
     */
    public class HotItemAdapter extends BaseListAdapter<Object> {

        @Override
        public BaseRemoteViews createItemView(RenderData genData, int position, Object itemObj) {
            if (itemObj instanceof AllInOneHotResp.DataDTO.WeiboDTO) {
                return new WeiboHotItemViews(CardAllInOneHotWidget.this,
                        genData, position, (AllInOneHotResp.DataDTO.WeiboDTO) itemObj);
            } else if (itemObj instanceof AllInOneHotResp.DataDTO.DouyinDTO) {
                return new DouyinHotItemViews(CardAllInOneHotWidget.this,
                        genData, position, (AllInOneHotResp.DataDTO.DouyinDTO) itemObj);
            } else if (itemObj instanceof AllInOneHotResp.DataDTO.BaiduDTO) {
                BaseWidget widget = CardAllInOneHotWidget.this;
                AllInOneHotResp.DataDTO.BaiduDTO item = (AllInOneHotResp.DataDTO.BaiduDTO) itemObj;
                // Item text color and size come from the list's own render data; base size 14 and
                // spacing 6 dp are the defaults.
                int textColor = TextColorStyle.get(genData);
                int textSize = TextSizeStyle.get(genData.style, 14);
                int padding = MiscUtils.dpToPx(widget.context, ItemSpacingStyle.get(genData.style, 6));
                WidgetRemoteViews remoteViews = new WidgetRemoteViews(widget,
                        R.layout.appwidget_news_card_baidu_hot_item, position);
                HashMap map = new HashMap<>();
                ViewElement itemParentMacro = new LayoutElement(remoteViews, R.id.baidu_item_parent_layout);
                map.put(R.id.baidu_item_parent_layout, itemParentMacro);
                TextElement numMacro = new TextElement(remoteViews, R.id.num_tv);
                map.put(R.id.num_tv, numMacro);
                TextElement titleMacro = new TextElement(remoteViews, R.id.title_tv);
                map.put(R.id.title_tv, titleMacro);
                TextElement hotNumMacro = new TextElement(remoteViews, R.id.hot_num_tv);
                map.put(R.id.hot_num_tv, hotNumMacro);
                ViewElement flagLayoutMacro = new LayoutElement(remoteViews, R.id.flag_layout);
                map.put(R.id.flag_layout, flagLayoutMacro);
                ImageElement flagImgMacro = new ImageElement(remoteViews, R.id.flag_img);
                map.put(R.id.flag_img, flagImgMacro);
                TextElement flagTextMacro = new TextElement(remoteViews, R.id.flag_tv);
                map.put(R.id.flag_tv, flagTextMacro);

                // 序号
                numMacro.setTextColor(textColor);
                // Positions are one-based and padded to two digits: position 0 gives "01", 9 gives
                // "10", and 99 gives "100", since the padding sets only a minimum width.
                numMacro.setText(String.format("%02d", 1 + position));
                // Sizes step down from the base: with the default 14, the number is 13, the title
                // 14, and the heat value and flag text 12.
                numMacro.setTextSize(textSize - 1);
                // 标题
                titleMacro.setTextColor(textColor);
                titleMacro.setText(item.getKeyword());
                titleMacro.setTextSize(textSize);
                // Item spacing is applied as top and bottom title padding, so it sets the row
                // height and not a gap between rows.
                titleMacro.setPadding(0, padding, 0, padding);
                // 热度
                hotNumMacro.setTextColor(ColorHelper.withAlpha(textColor, 179));
                hotNumMacro.setText("" + item.getIndex());
                int smallTextSize = textSize - 2;
                hotNumMacro.setTextSize(smallTextSize);
                // “热”标记
                if ("热".equals(item.getTrend())) {
                    flagLayoutMacro.setVisibility(View.VISIBLE);
                    flagTextMacro.setTextColor(0xFFFFFFFF);
                    flagTextMacro.remoteViews.setTextViewText(flagTextMacro.viewId, "热");
                    flagTextMacro.setTextSize(smallTextSize);
                    flagImgMacro.setImageResource(R.drawable.appwidget_news_drawable_round_rectangle);
                    flagImgMacro.setImageColor(0xFFEF5350);
                } else {
                    // INVISIBLE keeps the badge's space, so rows without it keep the same width as
                    // rows with it.
                    flagLayoutMacro.setVisibility(View.INVISIBLE);
                }

                Intent intent = new Intent();
                // The extra key must match what onItemClick reads for Baidu rows ("word").
                intent.putExtra("word", item.getKeyword());
                itemParentMacro.remoteViews.setClickIntent(itemParentMacro.viewId, intent);
                return remoteViews;
            } else if (itemObj instanceof AllInOneHotResp.DataDTO.ZhihuDTO) {
                BaseWidget widget = CardAllInOneHotWidget.this;
                AllInOneHotResp.DataDTO.ZhihuDTO item = (AllInOneHotResp.DataDTO.ZhihuDTO) itemObj;
                WidgetRemoteViews remoteViews = new WidgetRemoteViews(widget,
                        R.layout.appwidget_news_card_zhihu_hot_item, position);
                HashMap map = new HashMap<>();
                ViewElement itemParentMacro = new LayoutElement(remoteViews, R.id.zhihu_item_parent_layout);
                map.put(R.id.zhihu_item_parent_layout, itemParentMacro);
                TextElement numMacro = new TextElement(remoteViews, R.id.num_tv);
                map.put(R.id.num_tv, numMacro);
                TextElement titleMacro = new TextElement(remoteViews, R.id.title_tv);
                map.put(R.id.title_tv, titleMacro);
                TextElement hotNumMacro = new TextElement(remoteViews, R.id.hot_num_tv);
                map.put(R.id.hot_num_tv, hotNumMacro);
                LayoutElement flagLayoutMacro = new LayoutElement(remoteViews, R.id.flag_layout);
                map.put(R.id.flag_layout, flagLayoutMacro);
                ImageElement flagImgMacro = new ImageElement(remoteViews, R.id.flag_img);
                map.put(R.id.flag_img, flagImgMacro);
                TextElement flagTextMacro = new TextElement(remoteViews, R.id.flag_tv);
                map.put(R.id.flag_tv, flagTextMacro);
                int textColor = TextColorStyle.get(genData);
                int textSize = TextSizeStyle.get(genData.style, 14);
                int padding = MiscUtils.dpToPx(widget.context, ItemSpacingStyle.get(genData.style, 6));

                // 序号
                numMacro.setText(String.format("%02d", position + 1));
                numMacro.setTextColor(textColor);
                numMacro.setTextSize(textSize - 1);
                // Badge text is styled but its visibility, text and the heat value are never set
                // here, so they show whatever the item layout defines.
                flagTextMacro.setTextColor(0xFFFFFFFF);
                flagTextMacro.setTextSize(textSize - 2);
                // 标题
                titleMacro.setTextColor(textColor);
                titleMacro.setText(item.getName());
                titleMacro.setTextSize(textSize);
                titleMacro.setPadding(0, padding, 0, padding);

                Intent intent = new Intent();
                // Key names must match onItemClick's Zhihu branch: "query" for the search word and
                // "url" for the fallback link.
                intent.putExtra("query", item.getName());
                intent.putExtra("url", item.getUrl());
                itemParentMacro.remoteViews.setClickIntent(itemParentMacro.viewId, intent);
                return remoteViews;
            } else if (itemObj instanceof AllInOneHotResp.DataDTO.BiliDTO) {
                BaseWidget widget = CardAllInOneHotWidget.this;
                AllInOneHotResp.DataDTO.BiliDTO item = (AllInOneHotResp.DataDTO.BiliDTO) itemObj;
                int textColor = TextColorStyle.get(genData);
                int textSize = TextSizeStyle.get(genData.style, 14);
                int padding = MiscUtils.dpToPx(widget.context, ItemSpacingStyle.get(genData.style, 6));
                WidgetRemoteViews remoteViews = new WidgetRemoteViews(widget,
                        R.layout.appwidget_news_card_bili_hot_item, position);
                HashMap map = new HashMap<>();
                ViewElement itemParentMacro = new LayoutElement(remoteViews, R.id.bili_item_parent_layout);
                map.put(R.id.bili_item_parent_layout, itemParentMacro);
                TextElement numMacro = new TextElement(remoteViews, R.id.num_tv);
                map.put(R.id.num_tv, numMacro);
                TextElement titleMacro = new TextElement(remoteViews, R.id.title_tv);
                map.put(R.id.title_tv, titleMacro);
                TextElement hotNumMacro = new TextElement(remoteViews, R.id.hot_num_tv);
                map.put(R.id.hot_num_tv, hotNumMacro);
                LayoutElement flagLayoutMacro = new LayoutElement(remoteViews, R.id.flag_layout);
                map.put(R.id.flag_layout, flagLayoutMacro);
                ImageElement flagImgMacro = new ImageElement(remoteViews, R.id.flag_img);
                map.put(R.id.flag_img, flagImgMacro);
                TextElement flagTextMacro = new TextElement(remoteViews, R.id.flag_tv);
                map.put(R.id.flag_tv, flagTextMacro);

                // 序号
                numMacro.setText(String.format("%02d", position + 1));
                numMacro.setTextColor(textColor);
                numMacro.setTextSize(textSize - 1);
                flagTextMacro.setTextColor(0xFFFFFFFF);
                flagTextMacro.setTextSize(textSize - 2);
                // 标题
                titleMacro.setTextColor(textColor);
                // The title shows showname, while the click extra below carries name.
                titleMacro.setText(item.getShowname());
                titleMacro.setTextSize(textSize);
                titleMacro.setPadding(0, padding, 0, padding);

                Intent intent = new Intent();
                // Key names must match onItemClick's Bilibili branch: "name" and "url".
                intent.putExtra("name", item.getName());
                intent.putExtra("url", item.getUrl());
                itemParentMacro.remoteViews.setClickIntent(itemParentMacro.viewId, intent);
                return remoteViews;
            }
            return null;
        }

        @Override
        public List<Object> loadItems(RenderData data) {
            // Logged-out users get an empty list, which brings up the empty layout with its login
            // prompt.
            if (!RaccoonComm.isLogin()) {
                return new ArrayList<>();
            }

            // 平台链接
            List<String> sources = AllInOneHotRepository.getSources(data.style);
            // 当前选择的榜单flag，默认是微博榜
            int currentFlag = AllInOneHotRepository.resolveFlag(prefs.getInt(
                    "cur_flag", 1
            ), data.style);
            // The cache key is the sources joined with commas, so it depends on both which sources
            // are configured and their order.
            String cacheKey = TextUtils.join(",", sources);

            // 获取数据
            AllInOneHotResp.DataDTO dataResp = AllInOneHotCache.get(cacheKey);
            List<Object> limitDatas = new ArrayList<>();
            // A cache miss returns an empty list without starting a fetch; rows appear only after
            // loadData has stored data and refreshed.
            if (dataResp == null) {
                return limitDatas;
            }

            // Only the selected platform's entries are copied; a flag that matches none of the
            // five bits leaves the list empty.
            if (currentFlag == 1) {
                limitDatas.addAll(dataResp.getWeibo());
            } else if (currentFlag == 2) {
                limitDatas.addAll(dataResp.getDouyin());
            } else if (currentFlag == 4) {
                limitDatas.addAll(dataResp.getBaidu());
            } else if (currentFlag == 8) {
                limitDatas.addAll(dataResp.getZhihu());
            } else if (currentFlag == 16) {
                limitDatas.addAll(dataResp.getBili());
            }

            return limitDatas;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }
    }

}
