/*
 * Records how a native module settles a promise: the value, or the code, message and error, plus a
 * settle count that exposes double settling.
 */
package com.rennotra;

import com.facebook.react.bridge.Promise;

/**
 * Keeps how a native module settled its promise, as JavaScript would receive it.
 */
public class RecordingPromise implements Promise {
    public Object value;
    public Throwable error;
    public String code;
    public String message;
    /**
     * Incremented by each resolve and reject; tests expect 1.
     */
    public int settled;

    @Override
    public void resolve(Object value) {
        this.value = value;
        settled++;
    }

    @Override
    public void reject(Throwable throwable) {
        // Passes no code and the throwable's message to the three-argument form.
        reject(null, throwable.getMessage(), throwable);
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        this.code = code;
        this.message = message;
        // A rejection given no throwable still stores an Exception with the message, so error !=
        // null marks every rejection.
        this.error = throwable == null ? new Exception(message) : throwable;
        settled++;
    }

    /**
     * True only after exactly one settle with no rejection.
     */
    public boolean resolved() {
        return settled == 1 && error == null;
    }
}
