/*
 * Flattens a RemoteMessage into a JSONObject using the key constants here; CloudMessaging builds
 * its message from it and reads messageId back out. remoteToJson copies only non-null header
 * fields, writes data, ttl and sentTime without a null check, and nests the object from
 * remoteNotificationToJson. That helper puts text fields at the top level and display fields in an
 * android sub-object.
 */
package com.quadevia.firebase.cloudmessaging;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Converts Firebase remote messages and their notifications into JSON objects.
public class CloudMessagingSerializer {
  /**
   * Public so CloudMessaging can read KEY_MESSAGE_ID from the JSON built here with the same
   * spelling.
   */
  public final static String KEY_COLLAPSE_KEY = "collapseKey";
  public final static String KEY_FROM = "from";
  public final static String KEY_TO = "to";
  public final static String KEY_MESSAGE_ID = "messageId";
  public final static String KEY_MESSAGE_TYPE = "messageType";
  public final static String KEY_DATA = "data";

  /**
   * An exception stops filling at that point and is only printed, so callers get a partial object,
   * never an error. For example, a null remoteMessage throws on the first getter and yields an
   * empty object.
   */
  public static JSONObject remoteToJson(RemoteMessage remoteMessage) {
    JSONObject remoteMessageJson = new JSONObject();
    JSONObject remoteDataJson = new JSONObject();
    try {
      if (remoteMessage.getCollapseKey() != null) {
        remoteMessageJson.put(KEY_COLLAPSE_KEY, remoteMessage.getCollapseKey());
      }
      if (remoteMessage.getFrom() != null) {
        remoteMessageJson.put(KEY_FROM, remoteMessage.getFrom());
      }
      if (remoteMessage.getTo() != null) {
        remoteMessageJson.put(KEY_TO, remoteMessage.getTo());
      }
      if (remoteMessage.getMessageId() != null) {
        remoteMessageJson.put(KEY_MESSAGE_ID, remoteMessage.getMessageId());
      }
      if (remoteMessage.getMessageType() != null) {
        remoteMessageJson.put(KEY_MESSAGE_TYPE, remoteMessage.getMessageType());
      }
      // The size check only skips the loop; data is still written below, as an empty object when
      // there are no entries.
      if (remoteMessage.getData().size() > 0) {
        for(Map.Entry<String, String> kv : remoteMessage.getData().entrySet()){
          remoteDataJson.put(kv.getKey(), kv.getValue());
        }
      }
      remoteMessageJson.put(KEY_DATA, remoteDataJson);
      // ttl and sentTime are primitive values with no null state, so they are written
      // unconditionally.
      remoteMessageJson.put("ttl", remoteMessage.getTtl());
      remoteMessageJson.put("sentTime", remoteMessage.getSentTime());
      // CloudMessaging.hasOnlyData tests for this key, so leaving it out marks the message as
      // data-only.
      if (remoteMessage.getNotification() != null) {
        remoteMessageJson.put("notification", remoteNotificationToJson(remoteMessage.getNotification()));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return remoteMessageJson;
  }

  /**
   * Failure handling matches remoteToJson: the exception is printed and the fields filled so far
   * are returned. Because the android object is attached last, a mid-way failure leaves that key
   * out.
   */
  public static JSONObject remoteNotificationToJson(RemoteMessage.Notification notification) {
    JSONObject notificationMap = new JSONObject();
    JSONObject androidMap = new JSONObject();
    try {
      if (notification.getTitle() != null) {
        notificationMap.put("title", notification.getTitle());
      }
      if (notification.getTitleLocalizationKey() != null) {
        notificationMap.put("titleLocKey", notification.getTitleLocalizationKey());
      }
      // Only present arrays are wrapped; a null array leaves titleLocArgs out of the JSON rather
      // than storing an empty array.
      if (notification.getTitleLocalizationArgs() != null) {
        // Localization args are converted from a String array into a JSON array.
        notificationMap.put("titleLocArgs", new JSONArray(notification.getTitleLocalizationArgs()));
      }
      if (notification.getBody() != null) {
        notificationMap.put("body", notification.getBody());
      }
      if (notification.getBodyLocalizationKey() != null) {
        notificationMap.put("bodyLocKey", notification.getBodyLocalizationKey());
      }
      if (notification.getBodyLocalizationArgs() != null) {
        notificationMap.put("bodyLocArgs", new JSONArray(notification.getBodyLocalizationArgs()));
      }
      if (notification.getChannelId() != null) {
        androidMap.put("channelId", notification.getChannelId());
      }
      if (notification.getClickAction() != null) {
        androidMap.put("clickAction", notification.getClickAction());
      }
      if (notification.getColor() != null) {
        androidMap.put("color", notification.getColor());
      }
      if (notification.getIcon() != null) {
        androidMap.put("smallIcon", notification.getIcon());
      }
      if (notification.getImageUrl() != null) {
        // Image and link Uris are converted with toString, so the JSON holds plain text.
        androidMap.put("imageUrl", notification.getImageUrl().toString());
      }
      if (notification.getLink() != null) {
        androidMap.put("link", notification.getLink().toString());
      }
      if (notification.getNotificationCount() != null) {
        // Count, priority and visibility come back as Integer objects, so a null check is what
        // tells an unset field from a value of 0.
        androidMap.put("count", notification.getNotificationCount());
      }
      if (notification.getNotificationPriority() != null) {
        androidMap.put("priority", notification.getNotificationPriority());
      }
      if (notification.getSound() != null) {
        androidMap.put("sound", notification.getSound());
      }
      if (notification.getTicker() != null) {
        androidMap.put("ticker", notification.getTicker());
      }
      if (notification.getVisibility() != null) {
        androidMap.put("visibility", notification.getVisibility());
      }
      // Added even when no display field was set, so a successful run always has an android
      // object, possibly empty.
      notificationMap.put("android", androidMap);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return notificationMap;
  }
}
