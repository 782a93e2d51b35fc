// Stand-in for React Native's NativeViewHierarchyManager: resolves a react tag to the view with
// that id in the current activity.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.view.View;

public class NativeViewHierarchyManager {
    private final Activity activity;

    NativeViewHierarchyManager(Activity activity) {
        this.activity = activity;
    }

    public View resolveView(int tag) {
        View view = activity == null ? null : activity.findViewById(tag);
        if (view == null) {
            throw new IllegalViewOperationException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }

    public static class IllegalViewOperationException extends RuntimeException {
        IllegalViewOperationException(String message) {
            super(message);
        }
    }
}
