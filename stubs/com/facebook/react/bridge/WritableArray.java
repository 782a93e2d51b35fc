// Stand-in for React Native's WritableArray (react-android cannot run on the JVM).
package com.facebook.react.bridge;

public interface WritableArray {
    void pushString(String value);
}
