/*
 * Drives CloudMessagingModule, taken from the React context of a freshly started MainActivity, and
 * checks its effects on the Robolectric NotificationManager. Channel setup is checked right after
 * the call. displayNotification is polled with await because it may settle later. A notification
 * is found by the hash code of its string id, the same id that removal is given.
 */
package com.rennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.quadevia.firebase.cloudmessaging.CloudMessagingModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Notification channels and notifications, as JavaScript reaches them through the push
 * module of the host's packages.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The application's notification manager; its shadow lists posted notifications and channels.
     */
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Starts a new activity on each call, so every test gets its own React context and module.
     */
    static CloudMessagingModule pushModule() {
        return AppStartTest.reactContext(AppStartTest.start(new Intent()).get()).getNativeModule(CloudMessagingModule.class);
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and running main looper tasks each time, so it waits
     * about five seconds at most. It returns silently on timeout, leaving the failure to the
     * caller's asserts.
     */
    static void await(RecordingPromise promise) throws InterruptedException {
        for (int i = 0; i < 500 && promise.settled == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Takes keys and values in turn, e.g. map("id", "news") gives {id: news}, so it needs an even
     * number of arguments.
     */
    private static WritableMap map(String... keyValues) {
        WritableMap map = Arguments.createMap();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.putString(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void channelNotificationAndRemoval() throws Exception {
        CloudMessagingModule module = pushModule();
        RecordingPromise channel = new RecordingPromise();
        // The resolve value names the channel that was created.
        module.setupChannel(map("id", "news", "name", "News", "description", "Breaking news"), channel);
        assertEquals("created: news", channel.value);
        assertEquals("Breaking news", manager.getNotificationChannel("news").getDescription());

        RecordingPromise shown = new RecordingPromise();
        module.displayNotification(map("id", "edition-7", "channelId", "news", "title", "Today", "body", "New edition"), shown);
        await(shown);
        assertTrue(shown.resolved());
        // Looks the notification up by "edition-7".hashCode(), the integer id it is expected to be
        // posted under.
        Notification notification = shadowOf(manager).getNotification("edition-7".hashCode());
        assertNotNull(notification);
        assertEquals("news", notification.getChannelId());
        assertEquals("Today", shadowOf(notification).getContentTitle());

        RecordingPromise removed = new RecordingPromise();
        module.removeDeliveredNotification("edition-7", removed);
        assertTrue(removed.resolved());
        // Removal by the same string id must leave the manager empty.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void channelNeedsAnIdAndIsMadeOnce() {
        CloudMessagingModule module = pushModule();
        RecordingPromise noId = new RecordingPromise();
        // A configuration with no id and a null configuration reject with different messages.
        module.setupChannel(map("name", "News"), noId);
        assertEquals("missing id", noId.message);
        RecordingPromise none = new RecordingPromise();
        module.setupChannel(null, none);
        assertEquals("configuration mustn't be empty", none.message);

        module.setupChannel(map("id", "news", "name", "News", "description", "first"), new RecordingPromise());
        RecordingPromise again = new RecordingPromise();
        // A second setup with the same id resolves with a note instead of rejecting, and the first
        // channel's description stays.
        module.setupChannel(map("id", "news", "name", "Other", "description", "second"), again);
        assertEquals("news already exists", again.value);
        assertEquals("first", manager.getNotificationChannel("news").getDescription());
    }

    @Test
    public void notificationWithoutIdIsRejected() throws Exception {
        RecordingPromise shown = new RecordingPromise();
        // Without an id, nothing may be posted.
        pushModule().displayNotification(map("title", "Today"), shown);
        await(shown);
        assertEquals("missing id", shown.message);
        assertEquals(0, shadowOf(manager).size());
    }
}
