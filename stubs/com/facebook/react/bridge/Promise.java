// Stand-in for React Native's Promise (react-android cannot run on the JVM): how a native module
// answers a JavaScript call.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String code, String message);

    void reject(String code, String message, Throwable throwable);
}
