/*
 * Handles a broadcast by rebuilding a RemoteMessage from the intent's extras and passing it to
 * PushHandler, wrapped as CloudMessaging with CloudMessagingHeadless as the headless class, the
 * same hand-off the messaging service uses.
 */
package com.quadevia.firebase.cloudmessaging.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.quadevia.firebase.cloudmessaging.CloudMessaging;
import com.quadevia.firebase.cloudmessaging.CloudMessagingHeadless;
import com.quadevia.push.PushHandler;

public class CloudMessagingReceiver extends BroadcastReceiver {
  private static final String TAG = "RNFirebaseMsgReceiver";
  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d(TAG, "broadcast received for message");
    try{
      // Any exception while building or handing off the message is printed, and onReceive returns
      // normally.
      RemoteMessage message = new RemoteMessage(intent.getExtras());
      PushHandler.handleRemoteMessage(context, CloudMessagingHeadless.class, new CloudMessaging(message));
    }catch (Exception e){
      e.printStackTrace();
    }
  }
}
