// Stand-in for React Native's LifecycleState: where the React context's host activity stands.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
