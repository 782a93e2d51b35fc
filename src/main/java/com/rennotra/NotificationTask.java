/*
 * Builds and posts one notification on an AsyncTask worker thread and settles the promise from
 * that thread. The promise is rejected when the bundle or its id is missing, or when building or
 * posting throws. Otherwise it is resolved with the id. The id's hashCode serves both as the
 * notification id and as the request code of the pending intent that opens the app.
 */
package com.rennotra;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.react.bridge.Promise;

/**
 * Builds and posts, in the background, the notification that JavaScript described: "id" (its
 * hash is the notification id, as NotificationHelper.removeDeliveredNotification expects),
 * "channelId", "title" and "body". A tap opens the app.
 */
public class NotificationTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final NotificationManager notificationManager;
    private final Bundle data;
    private final Promise promise;

    public NotificationTask(Context context, NotificationManager notificationManager, Bundle data, Promise promise) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.data = data;
        this.promise = promise;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // A null bundle and a bundle without "id" both stop here, before any Android call is
            // made.
            if (data == null || data.getString("id") == null) {
                promise.reject(new Exception("missing id"));
                return null;
            }
            String id = data.getString("id");
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The channel id is taken as given from the bundle; setAutoCancel removes the
            // notification once it is tapped, and FLAG_IMMUTABLE keeps the launch intent from
            // being changed by whoever fires it.
            Notification notification = new Notification.Builder(context, data.getString("channelId"))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(data.getString("title"))
                    .setContentText(data.getString("body"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, id.hashCode(), launch, PendingIntent.FLAG_IMMUTABLE))
                    .build();
            // The same id string always hashes to the same int, so posting it again replaces the
            // earlier notification instead of adding a second one.
            notificationManager.notify(id.hashCode(), notification);
            promise.resolve(id);
        } catch (Exception e) {
            promise.reject(e);
        }
        return null;
    }
}
