/*
 * Wraps a Firebase RemoteMessage as a Push by serializing it to JSON, then answers id and
 * data-only questions from that JSON.
 */
package com.quadevia.firebase.cloudmessaging;

import com.google.firebase.messaging.RemoteMessage;
import com.quadevia.push.Push;

import org.json.JSONException;

public class CloudMessaging extends Push{
  public CloudMessaging(RemoteMessage message){
    super(CloudMessagingSerializer.remoteToJson(message));
  }
  @Override
  public String getMessageId(){
    try{
      // The serializer writes messageId only when Firebase supplied one, so a missing id makes
      // getString throw and the superclass id is returned instead.
      return message.getString(CloudMessagingSerializer.KEY_MESSAGE_ID);
    }catch (JSONException e){
      e.printStackTrace();
      return super.getMessageId();
    }
  }
  @Override
  public boolean hasOnlyData(){
    // The serializer adds "notification" only when the message carries one, so a data-only message
    // returns true here.
    return message == null || !message.has("notification");
  }
}
