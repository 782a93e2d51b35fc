/*
 * Hosts the React component "Reader" and connects native parts to it for the life of the activity.
 * onCreate registers the activity for React context events. It also binds to any context that
 * already exists, so every ActivityStarterModule gets this activity as its listener. It then
 * registers a NewsMemoryReceiver for three broadcast actions. onDestroy removes the receiver and
 * the event listener. The actionModeVisible flag follows the system's action mode callbacks and is
 * reported through isActionModeVisible.
 */
package com.rennotra;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.bridge.ReactContext;

/**
 * The launcher activity: hosts the React app through MainActivityDelegate, forwards the
 * delegate's broadcasts to JavaScript and answers ActivityStarterModule as its listener.
 */
public class MainActivity extends ReactActivity implements ActivityStarterModuleListener, ReactInstanceEventListener {
    private NewsMemoryReceiver newsMemoryReceiver;
    private boolean actionModeVisible = false;

    @Override
    protected String getMainComponentName() {
        return "Reader";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new MainActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A context created before this listener was added would never reach
        // onReactContextInitialized, so the current context, if any, is bound by hand right after.
        getReactInstanceManager().addReactInstanceEventListener(this);
        ReactContext reactContext = getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            onReactContextInitialized(reactContext);
        }
        // The receiver is created with the instance manager so it can forward the three actions
        // below to JavaScript.
        newsMemoryReceiver = new NewsMemoryReceiver(getReactInstanceManager());
        IntentFilter filter = new IntentFilter(NewsMemoryReceiver.BROADCAST_ON_NEW_INTENT);
        filter.addAction(NewsMemoryReceiver.BROADCAST_ON_KEY_PRESS_DOWN);
        filter.addAction(NewsMemoryReceiver.BROADCAST_ON_KEY_PRESS_UP);
        // From Android 13, a receiver registered at run time must say whether other apps may send
        // to it; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(newsMemoryReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newsMemoryReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from onCreate before super.onDestroy, so neither the receiver
        // nor the listener outlives this activity.
        unregisterReceiver(newsMemoryReceiver);
        getReactInstanceManager().removeReactInstanceEventListener(this);
        super.onDestroy();
    }

    /**
     * Each new React context has a new ActivityStarterModule, which gets this activity as its
     * listener.
     */
    @Override
    public void onReactContextInitialized(ReactContext context) {
        ActivityStarterModule module = context.getNativeModule(ActivityStarterModule.class);
        if (module != null) {
            module.setListener(this);
        }
    }

    @Override
    public void onReload() {
        // The rebuild is posted to the UI thread, and the instance manager then recreates the
        // React context in the background.
        runOnUiThread(() -> getReactInstanceManager().recreateReactContextInBackground());
    }

    @Override
    public boolean isActionModeVisible() {
        return actionModeVisible;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Set after super has run, so isActionModeVisible reports true only once the system has
        // started the mode.
        actionModeVisible = true;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        actionModeVisible = false;
    }
}
