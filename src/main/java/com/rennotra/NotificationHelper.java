/*
 * Wraps the system NotificationManager for promise-based calls: setupChannel creates a
 * notification channel once per id, removeDeliveredNotification cancels by an int derived from a
 * string id, and displayNotification hands the data and the promise to NotificationTask.
 */
package com.rennotra;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class NotificationHelper {
    private static final String TAG = "Notification";
    private final NotificationManager notificationManager;
    private ReactApplicationContext context;

    public NotificationHelper(ReactApplicationContext context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;
    }

    public void setupChannel(ReadableMap data, Promise promise) {
        Log.d(TAG, "setup channel...");

        // A missing config or id rejects at once; name and description are read without a presence
        // check.
        if (data == null) {
            Log.d(TAG, "config is null");
            promise.reject(new Exception("configuration mustn't be empty"));
            return;
        }
        if (!data.hasKey("id")) {
            Log.d(TAG, "missing channel id");
            promise.reject(new Exception("missing id"));
            return;
        }
        String id = data.getString("id");
        String name = data.getString("name");
        String channelDescription = data.getString("description");
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Without an importance value, the channel uses IMPORTANCE_DEFAULT.
        if (data.hasKey("importance")) {
            importance = data.getInt("importance");
        }

        Log.d(TAG, "channel id: " + id);
        Log.d(TAG, "channel name: " + name);
        Log.d(TAG, "channel description: " + channelDescription);
        Log.d(TAG, "channel importance: " + importance);

        // An existing channel is left unchanged and the call still resolves, so a changed name,
        // description or importance in later calls has no effect.
        if (this.notificationManager.getNotificationChannel(id) == null) {
            try {
                NotificationChannel channel = new NotificationChannel(id, name, importance);
                channel.enableLights(true);
                channel.setShowBadge(true);
                // Vibration is on for LOW and above; importance 3, for example, vibrates, while
                // MIN (1) and NONE (0) do not.
                if(importance >= NotificationManager.IMPORTANCE_LOW) {
                    channel.enableVibration(true);
                } else {
                    channel.enableVibration(false);
                }
                channel.setDescription(channelDescription);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                this.notificationManager.createNotificationChannel(channel);
                // The promise resolves before the debug log below, with the id in the message.
                promise.resolve("created: " + id);
                Log.d(TAG, "channel created");
            } catch (Exception e) {
                promise.reject(e);
            }
        } else {
            Log.d(TAG, "channel already exists");
            promise.resolve(id + " already exists");
        }
    }

    public void removeDeliveredNotification(String args, Promise promise) {
        try {
            Log.d(TAG, "remove notification id: " + args);
            // The string's hashCode serves as the notification id, so only a notification posted
            // under that same int is cancelled; a null id throws and the call rejects.
            notificationManager.cancel(args.hashCode());
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    public void displayNotification(ReadableMap data, Promise promise) {
        if(data != null){
            Log.d(TAG, "display notification: "+ data.toString());
        }
        // The promise is passed on together with the converted Bundle, so settling it is left to
        // NotificationTask.
        new NotificationTask(context, notificationManager, Arguments.toBundle(data), promise)
                .execute();
    }
}
