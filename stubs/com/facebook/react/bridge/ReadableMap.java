// Stand-in for React Native's ReadableMap (react-android cannot run on the JVM): the members the
// app calls, over a plain Java map.
package com.facebook.react.bridge;

public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);

    int getInt(String name);

    boolean getBoolean(String name);
}
