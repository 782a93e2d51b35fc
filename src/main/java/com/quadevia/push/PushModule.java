/*
 * Base for push modules. setupChannel, displayNotification and removeDeliveredNotification go
 * straight to a NotificationHelper, while the protected manage methods do shared work that a
 * subclass's abstract calls can resolve through. manageOldNotifications and
 * manageInitialNotification read the entries PushHandler stored, and failures in either become
 * rejections with the code "unknown".
 */
package com.quadevia.push;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.rennotra.NotificationHelper;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The JavaScript module of a push service: permission, token, stored messages and the app's
 * notifications. A service's module supplies the token calls and how a launching intent names
 * its message.
 */
public abstract class PushModule extends ReactContextBaseJavaModule {
    /**
     * Stored messages older than this are dropped by manageOldNotifications.
     */
    private static final long MAX_STORED_AGE = TimeUnit.DAYS.toMillis(14);
    private final NotificationHelper notificationHelper;

    public PushModule(ReactApplicationContext reactContext) {
        super(reactContext);
        notificationHelper = new NotificationHelper(reactContext);
    }

    public abstract void hasPermission(Promise promise);

    public abstract void clearOldStoredNotifications(Promise promise);

    public abstract void getInitialNotification(Promise promise);

    public abstract void getToken(ReadableMap options, Promise promise);

    public abstract void deleteToken(Promise promise);

    /**
     * Takes a launching activity's extras and returns the key under which the message was stored;
     * null means the launch came from no push.
     */
    public abstract String getMessageIdFromIntent(Bundle intent);

    @ReactMethod
    public void setupChannel(ReadableMap data, Promise promise) {
        notificationHelper.setupChannel(data, promise);
    }

    @ReactMethod
    public void displayNotification(ReadableMap data, Promise promise) {
        notificationHelper.displayNotification(data, promise);
    }

    @ReactMethod
    public void removeDeliveredNotification(String id, Promise promise) {
        notificationHelper.removeDeliveredNotification(id, promise);
    }

    protected void managePermission(Promise promise) {
        promise.resolve(NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled());
    }

    /**
     * Resolves with the number of stored messages dropped.
     */
    protected void manageOldNotifications(Promise promise) {
        try {
            SharedPreferences stored = PushHandler.getStoredMessages(getReactApplicationContext());
            SharedPreferences.Editor editor = stored.edit();
            // The cut-off lies fourteen days back. An entry stored 15 days ago has a storedAt
            // below it and is dropped; one stored 13 days ago is kept.
            long oldest = System.currentTimeMillis() - MAX_STORED_AGE;
            int dropped = 0;
            for (Map.Entry<String, ?> entry : stored.getAll().entrySet()) {
                // Every value is expected to be the JSON string that handleRemoteMessage wrote.
                // Any parse or cast error jumps to the catch before apply, so nothing is removed.
                JSONObject message = new JSONObject((String) entry.getValue());
                // optLong gives 0 when storedAt is missing, so such entries always count as too
                // old.
                if (message.optLong(PushHandler.KEY_STORED_AT) < oldest) {
                    editor.remove(entry.getKey());
                    dropped++;
                }
            }
            // Removals are collected while iterating the getAll snapshot and committed here in one
            // background write.
            editor.apply();
            promise.resolve(dropped);
        } catch (Exception e) {
            rejectPromiseWithExceptionMap(promise, e);
        }
    }

    /**
     * Resolves with the stored message whose notification launched the app, or null.
     */
    protected void manageInitialNotification(Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            Bundle extras = activity == null ? null : activity.getIntent().getExtras();
            // No activity, no extras or no id found all lead to resolving null.
            String messageId = extras == null ? null : getMessageIdFromIntent(extras);
            String stored = messageId == null ? null
                    : PushHandler.getStoredMessages(getReactApplicationContext()).getString(messageId, null);
            // Only the inner message goes to JavaScript, not the wrapper that holds storedAt.
            promise.resolve(stored == null ? null
                    : Push.toMap(new JSONObject(stored).getJSONObject(PushHandler.KEY_MESSAGE)));
        } catch (Exception e) {
            rejectPromiseWithExceptionMap(promise, e);
        }
    }

    protected void rejectPromiseWithExceptionMap(Promise promise, Exception exception) {
        // A null exception still rejects, with a fixed message.
        promise.reject("unknown", exception == null ? "unknown error" : exception.getMessage(), exception);
    }
}
