/*
 * Turns the JSON string extra that PushHandler put on the intent back into a map and starts the
 * named JavaScript task with it; a missing or unparsable extra yields no config.
 */
package com.quadevia.push;

import android.content.Intent;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the JavaScript task named by getTaskName with the message that PushHandler hands it.
 */
public abstract class PushHeadless extends HeadlessJsTaskService {
    private static final long TIMEOUT = 60000;

    protected abstract String getTaskName();

    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        String message = intent == null ? null : intent.getStringExtra(PushHandler.EXTRA_MESSAGE);
        if (message == null) {
            return null;
        }
        try {
            // The timeout is 60000 ms, which is one minute; true lets the task run while the app
            // is in the foreground.
            return new HeadlessJsTaskConfig(getTaskName(), Push.toMap(new JSONObject(message)), TIMEOUT, true);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
