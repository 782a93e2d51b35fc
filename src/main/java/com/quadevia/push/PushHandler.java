/*
 * Each incoming message is first saved in private SharedPreferences as JSON holding its arrival
 * time and body, keyed by its message id. It is then emitted to JavaScript if a React context is
 * resumed; otherwise a data-only message is passed as a JSON string to a headless service. Tokens
 * are emitted only when a React context exists and are dropped otherwise. PushModule later reads
 * the stored entries back.
 */
package com.quadevia.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes new tokens and incoming messages to JavaScript: emitted while the app is in the
 * foreground, otherwise handed to a headless task. Every message is stored, so that the app can
 * find the one whose notification opened it.
 */
public class PushHandler {
    private static final String TAG = "PushHandler";
    static final String SP_MESSAGES = "push_messages";
    static final String KEY_STORED_AT = "storedAt";
    static final String KEY_MESSAGE = "message";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EVENT_TOKEN = "onNewToken";
    public static final String EVENT_MESSAGE = "onMessageReceived";

    public static void handleToken(Context context, String token) {
        ReactContext reactContext = getReactContext(context);
        if (reactContext != null) {
            WritableMap params = Arguments.createMap();
            params.putString("token", token);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_TOKEN, params);
        }
    }

    public static void handleRemoteMessage(Context context, Class<? extends PushHeadless> headlessService, Push push) throws JSONException {
        String messageId = push.getMessageId();
        JSONObject stored = new JSONObject();
        stored.put(KEY_STORED_AT, System.currentTimeMillis());
        stored.put(KEY_MESSAGE, push.getMessage());
        // The message is stored before any delivery, so the entry exists even when nothing below
        // runs; apply writes it in the background.
        getStoredMessages(context).edit().putString(messageId, stored.toString()).apply();

        ReactContext reactContext = getReactContext(context);
        // Only RESUMED counts as foreground. Any other lifecycle state falls to the branch below,
        // where only data-only messages get a headless task.
        if (reactContext != null && reactContext.getLifecycleState() == LifecycleState.RESUMED) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(EVENT_MESSAGE, Push.toMap(push.getMessage()));
        } else if (push.hasOnlyData()) {
            // A notification message in the background is shown by the system; data alone is
            // handled by JavaScript in a headless task.
            Intent intent = new Intent(context, headlessService);
            intent.putExtra(EXTRA_MESSAGE, push.getMessage().toString());
            try {
                // startService throws IllegalStateException when the system forbids starting a
                // service from the background; the message is then only logged, though it stays
                // stored.
                context.startService(intent);
            } catch (IllegalStateException e) {
                Log.w(TAG, "headless task not allowed to start", e);
            }
        }
    }

    static SharedPreferences getStoredMessages(Context context) {
        return context.getSharedPreferences(SP_MESSAGES, Context.MODE_PRIVATE);
    }

    private static ReactContext getReactContext(Context context) {
        ReactNativeHost host = ((ReactApplication) context.getApplicationContext()).getReactNativeHost();
        // No instance is created here. Without one, or before its context exists, the result is
        // null and the caller skips emitting.
        return host.hasInstance() ? host.getReactInstanceManager().getCurrentReactContext() : null;
    }
}
