/*
 * Receives Firebase messaging callbacks as a service. New tokens go to PushHandler.handleToken,
 * and each incoming message is wrapped as CloudMessaging and passed to
 * PushHandler.handleRemoteMessage with CloudMessagingHeadless as the headless class. A failure in
 * either hand-off is only printed. Send errors, sent confirmations and deleted-message notices
 * have empty bodies.
 */
package com.quadevia.firebase.cloudmessaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quadevia.push.PushHandler;

public class CloudMessagingService extends FirebaseMessagingService {
  @Override
  public void onNewToken(String token) {
    try {
      //Send token to function
      PushHandler.handleToken(getApplicationContext(), token);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  public void onMessageReceived(RemoteMessage message) {
    try{
      PushHandler.handleRemoteMessage(getApplicationContext(), CloudMessagingHeadless.class, new CloudMessaging(message));
    }catch (Exception e){
      e.printStackTrace();
    }
  }
  @Override
  public void onSendError(String messageId, Exception e) {
  }
  @Override
  public void onMessageSent(String messageId) {
  }

  @Override
  public void onDeletedMessages() {
  }
}
