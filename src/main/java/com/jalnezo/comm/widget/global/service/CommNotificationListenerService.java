/*
 * Turns media session and notification events into calls to the static listeners list. Once the
 * system connects the listener, it watches the active session list and registers one callback on
 * each session's controller; state or metadata changes, session list changes and media
 * notifications all end in notifyListeners. getController lets other code find a session, and
 * works only while the app holds notification access.
 */
package com.jalnezo.comm.widget.global.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.xxxlin.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The notification listener: once granted notification access and connected, it tells
 * {@link #listeners} when media sessions come or go, change song or play state, or post a notification.
 */
public class CommNotificationListenerService extends NotificationListenerService {
    /** Told of each change, on the main thread. */
    public static final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    /**
     * Controllers that currently carry controllerCallback; watch keeps it in step with the active
     * list.
     */
    private final List<MediaController> watched = new ArrayList<>();
    /**
     * Kept in a field so the same object can be removed in onListenerDisconnected.
     */
    private final MediaSessionManager.OnActiveSessionsChangedListener sessionsListener = this::watch;
    private final MediaController.Callback controllerCallback = new MediaController.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            notifyListeners();
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            notifyListeners();
        }
    };

    /** The active media session of the package, or the first one when no package is given; null if none. */
    public static MediaController getController(String packageName) {
        Context context = BaseApplication.application;
        // getActiveSessions needs this service's component enabled as a notification listener,
        // otherwise it throws SecurityException.
        for (MediaController controller : sessions(context).getActiveSessions(new ComponentName(context, CommNotificationListenerService.class))) {
            if (TextUtils.isEmpty(packageName) || packageName.equals(controller.getPackageName())) {
                return controller;
            }
        }
        return null;
    }

    private static MediaSessionManager sessions(Context context) {
        return context.getSystemService(MediaSessionManager.class);
    }

    public static void notifyListeners() {
        // The copy-on-write list lets a listener add or remove listeners while this loop runs.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    @Override
    public void onListenerConnected() {
        ComponentName self = new ComponentName(this, CommNotificationListenerService.class);
        sessions(this).addOnActiveSessionsChangedListener(sessionsListener, self);
        // Sessions already active at connection are watched at once, as the changed listener
        // reports only later changes.
        watch(sessions(this).getActiveSessions(self));
    }

    @Override
    public void onListenerDisconnected() {
        sessions(this).removeOnActiveSessionsChangedListener(sessionsListener);
        // An empty list unregisters every old callback and leaves nothing watched.
        watch(new ArrayList<>());
    }

    private void watch(List<MediaController> controllers) {
        // Old callbacks are dropped first so a controller in both lists is not registered twice.
        for (MediaController controller : watched) {
            controller.unregisterCallback(controllerCallback);
        }
        watched.clear();
        watched.addAll(controllers);
        for (MediaController controller : watched) {
            controller.registerCallback(controllerCallback);
        }
        notifyListeners();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Only notifications that carry a media session token count; others are ignored.
        if (sbn.getNotification().extras.containsKey(Notification.EXTRA_MEDIA_SESSION)) {
            notifyListeners();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        onNotificationPosted(sbn);
    }
}
