/*
 * Exposes Firebase Cloud Messaging to React Native JavaScript under the name
 * "CloudMessagingModule". Permission, stored-notification and initial-notification calls go
 * straight to helpers inherited from PushModule. Token fetch and delete call FirebaseMessaging
 * asynchronously and settle the JS promise inside the completion listener. Message ids are read
 * from an extras bundle by trying three keys in turn.
 */
package com.quadevia.firebase.cloudmessaging;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quadevia.push.PushModule;

public class CloudMessagingModule extends PushModule {
  private final static String TAG = "Messaging";
  public CloudMessagingModule(ReactApplicationContext reactContext){
    super(reactContext);
  }
  @Override
  @ReactMethod
  public void hasPermission(Promise promise){
    managePermission(promise);
  }
  @Override
  @ReactMethod
  public void clearOldStoredNotifications(Promise promise){
    manageOldNotifications(promise);
  }
  @Override
  @ReactMethod
  public void getInitialNotification(Promise promise) {
    manageInitialNotification(promise);
  }
  @Override
  @ReactMethod
  public void getToken(ReadableMap options, final Promise promise){
    try {
      // The method returns at once; the promise is resolved with the token string or rejected with
      // the task's exception only when the listener fires, while the catch rejects on exceptions
      // thrown while starting the request.
      FirebaseMessaging.getInstance().getToken()
        .addOnCompleteListener(new OnCompleteListener<String>() {
          @Override
          public void onComplete(Task<String> task) {
            // The return keeps getResult from being reached on a failed task, where it would throw
            // instead of yielding a token.
            if (!task.isSuccessful()) {
              rejectPromiseWithExceptionMap(promise, task.getException());
              Log.w(TAG, "Fetching FCM registration token failed", task.getException());
              return;
            }
            String token = task.getResult();
            promise.resolve(token);
          }
        });

    }catch (Exception e){
      rejectPromiseWithExceptionMap(promise, e);
    }
  }
  @Override
  @ReactMethod
  public void deleteToken(final Promise promise){
    try {
      FirebaseMessaging.getInstance().deleteToken()
        .addOnCompleteListener(new OnCompleteListener<Void>() {
          @Override
          public void onComplete(Task<Void> task) {
            if (!task.isSuccessful()) {
              rejectPromiseWithExceptionMap(promise, task.getException());
              Log.w(TAG, "Fetching FCM registration token failed", task.getException());
              return;
            }
            // Success resolves with an empty map rather than null, so the JS side receives an
            // empty object.
            promise.resolve(Arguments.createMap());
          }
        });

    } catch (Exception e) {
      rejectPromiseWithExceptionMap(promise, e);
    }
  }


  @Override
  public String getMessageIdFromIntent(Bundle intent){
    // Keys are tried in the order messageId, message_id, google.message_id, and the first non-null
    // value wins. A bundle holding only google.message_id passes both earlier checks and returns
    // that value; with none of the three the result is null.
    String messageId = intent.getString("messageId");
    if(messageId == null){
      messageId = intent.getString("message_id");
    }
    if(messageId == null){
      messageId = intent.getString("google.message_id");
    }
    return messageId;
  }

  @Override
  public String getName() {
    return "CloudMessagingModule";
  }
}
