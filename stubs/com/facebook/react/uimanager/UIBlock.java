// Stand-in for React Native's UIBlock: work run on the UI thread against the native views.
package com.facebook.react.uimanager;

public interface UIBlock {
    void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}
