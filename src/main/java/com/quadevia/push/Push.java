package com.quadevia.push;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * A push message held as JSON, whatever service delivered it.
 */
public abstract class Push {
    protected JSONObject message;
    private String generatedId;

    public Push(JSONObject message) {
        this.message = message;
    }

    public JSONObject getMessage() {
        return message;
    }

    /**
     * A message that carries no id of its own gets one, the same for its whole life.
     */
    public String getMessageId() {
        if (generatedId == null) {
            // The id is generated once and kept, so repeated calls agree. A new Push over the same
            // JSON gets a different id.
            generatedId = UUID.randomUUID().toString();
        }
        return generatedId;
    }

    /**
     * True when the message has no notification for the system to show.
     */
    public abstract boolean hasOnlyData();

    /**
     * The message as JavaScript receives it.
     */
    public static WritableMap toMap(JSONObject json) throws JSONException {
        WritableMap map = Arguments.createMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toMap((JSONObject) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                // Integer is tested before Number, so whole numbers that fit in an int stay ints.
                // A long or double goes as a double, e.g. 3000000000 becomes 3.0E9.
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONArray) {
                Object[] items = new Object[((JSONArray) value).length()];
                for (int i = 0; i < items.length; i++) {
                    // Array elements are passed as they are, without conversion by toMap.
                    items[i] = ((JSONArray) value).get(i);
                }
                map.putArray(key, Arguments.fromJavaArgs(items));
            } else if (value == JSONObject.NULL) {
                map.putNull(key);
            } else {
                // Strings and any other values go as their text.
                map.putString(key, value.toString());
            }
        }
        return map;
    }
}
