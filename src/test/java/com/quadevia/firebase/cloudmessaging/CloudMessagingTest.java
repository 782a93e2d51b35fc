/*
 * Drives the push messaging code under Robolectric through the token and permission calls of
 * CloudMessagingModule, the service that Firebase intents start, the broadcast receiver and the
 * stored-message preferences. message() builds messages as raw receive intents. Promise values are
 * read after idle() runs the main looper's queued tasks. App start goes through AppStartTest, and
 * what reaches JavaScript is read back from the React context's recorded JS calls.
 */
package com.quadevia.firebase.cloudmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.google.firebase.messaging.RemoteMessage;
import com.quadevia.firebase.cloudmessaging.receivers.CloudMessagingReceiver;
import com.rennotra.AppStartTest;
import com.rennotra.MainActivity;
import com.rennotra.RecordingPromise;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The push token and incoming messages, through the module of the host's
 * packages and the service and receiver that Android starts.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudMessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an intent in the form delivered to the receiver: a null id leaves out
     * google.message_id, and withNotification adds the title, body and channel keys that make it a
     * notification message rather than a data-only one.
     */
    private static Intent message(String id, boolean withNotification) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        if (id != null) {
            intent.putExtra("google.message_id", id);
        }
        intent.putExtra("from", "1234");
        intent.putExtra("google.sent_time", 1700000000000L);
        intent.putExtra("google.ttl", 2419200);
        intent.putExtra("edition", "7");
        if (withNotification) {
            intent.putExtra("gcm.notification.title", "Today");
            intent.putExtra("gcm.notification.body", "New edition");
            intent.putExtra("gcm.notification.android_channel_id", "news");
        }
        return intent;
    }

    /**
     * Runs every task queued on the main looper, then returns the same promise so the assertion
     * can read its value inline.
     */
    private static RecordingPromise idle(RecordingPromise promise) {
        shadowOf(Looper.getMainLooper()).idle();
        return promise;
    }

    private ReactContext reactContext() {
        return ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    @Test
    public void tokenIsKeptUntilDeleted() {
        CloudMessagingModule module = AppStartTest.reactContext(AppStartTest.start(new Intent()).get())
                .getNativeModule(CloudMessagingModule.class);
        RecordingPromise first = new RecordingPromise();
        // Two requests made before the looper runs must both resolve, to the same non-null token.
        module.getToken(null, first);
        RecordingPromise same = new RecordingPromise();
        module.getToken(null, same);
        assertNotNull(idle(first).value);
        assertEquals(first.value, idle(same).value);

        RecordingPromise deleted = new RecordingPromise();
        // After deleteToken resolves, a new request must yield a token different from the first.
        module.deleteToken(deleted);
        assertTrue(idle(deleted).resolved());
        RecordingPromise fresh = new RecordingPromise();
        module.getToken(null, fresh);
        assertNotEquals(first.value, idle(fresh).value);

        RecordingPromise permission = new RecordingPromise();
        // Read without idling, so hasPermission must have resolved to true by the time it returns.
        module.hasPermission(permission);
        assertEquals(true, permission.value);
    }

    @Test
    public void messageInTheForegroundIsEmittedWithItsNotification() throws Exception {
        AppStartTest.start(new Intent());
        // The service gets message m-1 with title_loc_args as a JSON array string; the second
        // service start below delivers the new token t-2.
        Robolectric.buildService(CloudMessagingService.class, message("m-1", true).setAction(
                "com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title_loc_args", "[\"Oslo\",\"3\"]"))
                .create().startCommand(0, 1);
        Robolectric.buildService(CloudMessagingService.class, new Intent(
                "com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-2")).create().startCommand(0, 2);

        // In each recorded call, index 2 holds the event name and index 3 its payload, in the
        // order the two services ran.
        List<Object[]> calls = reactContext().getJSCalls();
        assertEquals("onMessageReceived", calls.get(0)[2]);
        JavaOnlyMap emitted = (JavaOnlyMap) calls.get(0)[3];
        assertEquals("m-1", emitted.getString("messageId"));
        assertEquals("7", ((JavaOnlyMap) emitted.get("data")).getString("edition"));
        JavaOnlyMap notification = (JavaOnlyMap) emitted.get("notification");
        assertEquals("Today", notification.getString("title"));
        assertTrue(notification.get("titleLocArgs") instanceof WritableArray);
        // The JSON string must arrive as a WritableArray whose text form is [Oslo, 3].
        assertEquals("[Oslo, 3]", notification.get("titleLocArgs").toString());
        assertEquals("news", ((JavaOnlyMap) notification.get("android")).getString("channelId"));
        assertEquals("onNewToken", calls.get(1)[2]);
        assertEquals("t-2", ((JavaOnlyMap) calls.get(1)[3]).getString("token"));
    }

    @Test
    public void dataMessageInTheBackgroundRunsTheHeadlessTask() {
        // A data-only message broadcast while no activity has been started must start the headless
        // service instead of emitting an event.
        app.sendBroadcast(message("m-2", false));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CloudMessagingHeadless.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(CloudMessagingHeadless.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // For the headless call, index 1 holds the method, index 3 the task name and index 4 the
        // message map.
        Object[] task = reactContext().getJSCalls().get(0);
        assertEquals("startHeadlessTask", task[1]);
        assertEquals("CloudMessagingHeadlessTask", task[3]);
        assertEquals("m-2", ((JavaOnlyMap) task[4]).getString("messageId"));
    }

    @Test
    public void notificationInTheBackgroundIsStoredForTheLaunchItOpens() {
        // A notification message in the background starts no service; it is only stored.
        app.sendBroadcast(message("m-3", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        // Launching with m-3 in the intent extras lets getInitialNotification return that stored
        // message.
        MainActivity activity = AppStartTest.start(new Intent().putExtra("google.message_id", "m-3")).get();
        CloudMessagingModule module = AppStartTest.reactContext(activity).getNativeModule(CloudMessagingModule.class);
        RecordingPromise initial = new RecordingPromise();
        module.getInitialNotification(initial);
        assertEquals("m-3", ((JavaOnlyMap) initial.value).getString("messageId"));

        // A later start with no message id resolves with null rather than rejecting.
        RecordingPromise none = new RecordingPromise();
        AppStartTest.reactContext(AppStartTest.start(new Intent()).get()).getNativeModule(CloudMessagingModule.class)
                .getInitialNotification(none);
        assertTrue(none.resolved());
        assertNull(none.value);
    }

    @Test
    public void messageWithoutIdGetsOneAndOldMessagesAreCleared() throws Exception {
        // A message without google.message_id has no id key in its serialized form, yet
        // getMessageId supplies one and returns the same value on every call.
        CloudMessaging push = new CloudMessaging(new RemoteMessage(message(null, false).getExtras()));
        assertFalse(push.getMessage().has(CloudMessagingSerializer.KEY_MESSAGE_ID));
        assertNotNull(push.getMessageId());
        assertEquals(push.getMessageId(), push.getMessageId());
        assertTrue(push.hasOnlyData());

        // The receiver stores m-4, while m-old is written directly with a storedAt of 1, so
        // clearing removes only m-old, resolves with the count 1 and keeps m-4.
        new CloudMessagingReceiver().onReceive(app, message("m-4", false));
        app.getSharedPreferences("push_messages", 0).edit().putString("m-old",
                new JSONObject().put("storedAt", 1L).put("message", new JSONObject()).toString()).commit();
        CloudMessagingModule module = AppStartTest.reactContext(AppStartTest.start(new Intent()).get())
                .getNativeModule(CloudMessagingModule.class);
        RecordingPromise cleared = new RecordingPromise();
        module.clearOldStoredNotifications(cleared);
        assertEquals(1, cleared.value);
        assertTrue(app.getSharedPreferences("push_messages", 0).contains("m-4"));
        assertFalse(app.getSharedPreferences("push_messages", 0).contains("m-old"));
    }

    @Test
    public void messageIdOfTheLaunchIntentIsReadFromAnyOfItsKeys() {
        CloudMessagingModule module = new CloudMessagingModule(new com.facebook.react.bridge.ReactApplicationContext(app));
        Bundle extras = new Bundle();
        // Empty extras give null.
        assertNull(module.getMessageIdFromIntent(extras));
        // Keys are added from lowest to highest precedence: message_id overrides
        // google.message_id, and messageId overrides both.
        extras.putString("google.message_id", "c");
        assertEquals("c", module.getMessageIdFromIntent(extras));
        extras.putString("message_id", "b");
        assertEquals("b", module.getMessageIdFromIntent(extras));
        extras.putString("messageId", "a");
        assertEquals("a", module.getMessageIdFromIntent(extras));
    }
}
