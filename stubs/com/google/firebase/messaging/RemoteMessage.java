// Stand-in for Firebase Cloud Messaging's RemoteMessage: reads a message from the Bundle that the
// messaging broadcast carries ("google." and "gcm." keys are the message's own fields, the other
// keys its data).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /**
     * Only this prefix is read here, while Firebase also reads notification fields under the
     * "gcm.n." prefix.
     */
    private static final String NOTIFICATION = "gcm.notification.";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("google.to");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getMessageType() {
        return bundle.getString("message_type");
    }

    public int getTtl() {
        return (int) number(bundle.get("google.ttl"));
    }

    public long getSentTime() {
        return number(bundle.get("google.sent_time"));
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                    && !key.equals("message_type") && !key.equals("collapse_key")
                    && !key.equals("message_id")) {
                Object value = bundle.get(key);
                // Values of any type are kept here as their toString text, while Firebase's
                // getData keeps only String values.
                data.put(key, value == null ? null : value.toString());
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION)) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    /**
     * Text that is not a whole number throws NumberFormatException here, while Firebase's getTtl
     * and getSentTime log it and give 0.
     */
    private static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? 0 : Long.parseLong(value.toString());
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        private String get(String name) {
            return bundle.getString(NOTIFICATION + name);
        }

        private String[] args(String name) {
            String json = get(name);
            if (json == null) {
                return null;
            }
            try {
                JSONArray array = new JSONArray(json);
                String[] args = new String[array.length()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = array.getString(i);
                }
                return args;
            } catch (JSONException e) {
                return null;
            }
        }

        private Integer integer(String name) {
            String value = get(name);
            // A value that is not a whole number throws NumberFormatException here, while Firebase
            // logs it and gives null.
            return value == null ? null : Integer.valueOf(value);
        }

        private Uri uri(String name) {
            String value = get(name);
            return value == null ? null : Uri.parse(value);
        }

        public String getTitle() {
            return get("title");
        }

        public String getTitleLocalizationKey() {
            return get("title_loc_key");
        }

        public String[] getTitleLocalizationArgs() {
            return args("title_loc_args");
        }

        public String getBody() {
            return get("body");
        }

        public String getBodyLocalizationKey() {
            return get("body_loc_key");
        }

        public String[] getBodyLocalizationArgs() {
            return args("body_loc_args");
        }

        public String getChannelId() {
            return get("android_channel_id");
        }

        public String getClickAction() {
            return get("click_action");
        }

        public String getColor() {
            return get("color");
        }

        public String getIcon() {
            return get("icon");
        }

        public Uri getImageUrl() {
            return uri("image");
        }

        public Uri getLink() {
            return uri("link");
        }

        public Integer getNotificationCount() {
            return integer("notification_count");
        }

        public Integer getNotificationPriority() {
            return integer("notification_priority");
        }

        public String getSound() {
            return get("sound");
        }

        public String getTicker() {
            return get("ticker");
        }

        public Integer getVisibility() {
            return integer("visibility");
        }
    }
}
