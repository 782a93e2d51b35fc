// Stand-in for React Native's UIManagerModule: runs UI blocks on the main thread against the
// views of the current activity.
package com.facebook.react.uimanager;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public class UIManagerModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public UIManagerModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public void addUIBlock(UIBlock block) {
        // Posted at once; React Native waits for the current batch to end.
        new Handler(Looper.getMainLooper()).post(() ->
                block.execute(new NativeViewHierarchyManager(reactContext.getCurrentActivity())));
    }

    @Override
    public String getName() {
        return "UIManager";
    }
}
