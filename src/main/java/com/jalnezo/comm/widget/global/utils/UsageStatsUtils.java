package com.jalnezo.comm.widget.global.utils;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.Hitokoto;
import com.xxxlin.core.BaseApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import unnamed.DesignData;

/** App-wide helpers, and the app's calls to its server (the base URL is the api_base_url string). */
public class UsageStatsUtils {
    private static final AtomicInteger REQUEST_CODE = new AtomicInteger();
    public static final ExecutorService IO = Executors.newCachedThreadPool();

    public static Context getContext() {
        return BaseApplication.application;
    }

    /** A request code that no other PendingIntent of the app has. */
    public static int nextRequestCode() {
        return REQUEST_CODE.incrementAndGet();
    }

    /** GETs the path from the server and reads its JSON answer as type; blocks, so not on the main thread. */
    public static <T> T fetchJson(String path, Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getContext().getString(R.string.api_base_url) + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** fetchJson off the main thread; the answer or the error is handed back on the main thread. */
    public static <T> void requestJson(String path, Class<T> type, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        IO.execute(() -> {
            try {
                T result = fetchJson(path, type);
                BaseApplication.handler.post(() -> onSuccess.accept(result));
            } catch (Exception e) {
                BaseApplication.handler.post(() -> onError.accept(e));
            }
        });
    }

    /** A sentence from the sentence service (GET sentence); the answer or the error on the main thread. */
    public static void requestHitokoto(DesignData data, Consumer<Hitokoto> onSuccess, Consumer<Throwable> onError) {
        requestJson("sentence", Hitokoto.class, onSuccess, onError);
    }
}
