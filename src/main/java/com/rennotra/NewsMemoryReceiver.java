/*
 * Relays broadcasts from MainActivityDelegate to JavaScript as device events: for each known
 * action, the Bundle extra becomes a map and is emitted as onNewIntent, onKeyDown or onKeyUp
 * through the React instance manager given at construction. Unknown actions, and intents with no
 * action, are ignored.
 */
package com.rennotra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class NewsMemoryReceiver extends BroadcastReceiver {
    public static final String BUNDLE_EXTRA = "data";
    public static final String BROADCAST_ON_NEW_INTENT = "com.rennotra.newsmemory.onnewintent";
    public static final String BROADCAST_ON_KEY_PRESS_UP = "com.rennotra.onkeyboardpress.up";
    public static final String BROADCAST_ON_KEY_PRESS_DOWN = "com.rennotra.onkeyboardpress.down";

    /**
     * Used to reach the current React context at emit time, so a reloaded context is picked up
     * without a new receiver.
     */
    private ReactInstanceManager instanceManager;

    public NewsMemoryReceiver(ReactInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case BROADCAST_ON_NEW_INTENT:
                    // A missing extra arrives here as null, and the send methods handle that case.
                    sendOnNewIntent(intent.getBundleExtra(BUNDLE_EXTRA));
                    break;
                case BROADCAST_ON_KEY_PRESS_DOWN:
                    sendOnKeyPressDown(intent.getBundleExtra(BUNDLE_EXTRA));
                    break;
                case BROADCAST_ON_KEY_PRESS_UP:
                    sendOnKeyPressUp(intent.getBundleExtra(BUNDLE_EXTRA));
                    break;
            }
        }
    }

    public void sendOnKeyPressDown(Bundle bundle) {
        WritableMap args;
        try {
            // A NullPointerException from the conversion, for example one caused by a missing
            // bundle, yields an empty map so the event still fires.
            args = Arguments.fromBundle(bundle);
        } catch (NullPointerException e) {
            args = Arguments.createMap();
        }
        sendEvent(instanceManager, "onKeyDown", args);
    }

    public void sendOnKeyPressUp(Bundle bundle) {
        WritableMap args;
        try {
            args = Arguments.fromBundle(bundle);
        } catch (NullPointerException e) {
            args = Arguments.createMap();
        }
        sendEvent(instanceManager, "onKeyUp", args);
    }

    public void sendOnNewIntent(Bundle bundle) {
        WritableMap args;
        try {
            args = Arguments.fromBundle(bundle);
        } catch (NullPointerException e) {
            args = Arguments.createMap();
        }
        sendEvent(instanceManager, "onNewIntent", args);
    }

    @SuppressWarnings("SameParameterValue")
    private void sendEvent(ReactInstanceManager instanceManager, String eventName, WritableMap params) {
        try {
            // With no manager or no current React context, such as while the context is being
            // recreated, the event is dropped rather than queued.
            if (instanceManager != null && instanceManager.getCurrentReactContext() != null) {
                if (params == null) {
                    params = Arguments.createMap();
                }
                instanceManager.getCurrentReactContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, params);
            }
        } catch (Exception e) {
            // Emit failures are printed and never reach the broadcast caller.
            e.printStackTrace();
        }
    }
}
