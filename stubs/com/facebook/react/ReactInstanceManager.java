// Stand-in for React Native's ReactInstanceManager (react-android cannot run on the JVM). No
// JavaScript runs: a React context is made on the main thread with the native modules of the
// packages, and the bundle that would be loaded is kept as the source URL.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private final String sourceUrl;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private ReactApplicationContext currentReactContext;
    private Activity currentActivity;
    private boolean contextCreationStarted;

    ReactInstanceManager(Context applicationContext, List<ReactPackage> packages, String sourceUrl) {
        this.applicationContext = applicationContext;
        this.packages = packages;
        this.sourceUrl = sourceUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public boolean hasStartedCreatingInitialContext() {
        return contextCreationStarted;
    }

    /**
     * Starting twice is not checked here, while React Native's manager fails an assertion if
     * creation has already started.
     */
    public void createReactContextInBackground() {
        contextCreationStarted = true;
        recreateReactContextInBackground();
    }

    public void recreateReactContextInBackground() {
        new Handler(Looper.getMainLooper()).post(this::setupReactContext);
    }

    private void setupReactContext() {
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
        ReactApplicationContext reactContext = new ReactApplicationContext(applicationContext);
        reactContext.addNativeModules(Collections.singletonList(new UIManagerModule(reactContext)));
        for (ReactPackage reactPackage : packages) {
            reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
        }
        if (currentActivity != null) {
            reactContext.onHostResume(currentActivity);
        }
        currentReactContext = reactContext;
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(reactContext);
        }
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        // A pause for an activity other than the current one is ignored here, while React Native
        // asserts that the two match.
        if (currentActivity == activity && currentReactContext != null) {
            currentReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
            if (currentReactContext != null) {
                currentReactContext.onHostDestroy();
            }
        }
    }
}
