// Stand-in for React Native's JavaOnlyArray, the Java-backed array that Arguments hands out here.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds strings only, unlike React Native's, which holds any value.
 */
public class JavaOnlyArray implements WritableArray {
    private final List<String> values = new ArrayList<>();

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
