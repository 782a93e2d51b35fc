// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the real SDK needs Google Play
// services and Google's servers. It issues a registration token, keeps it until it is deleted,
// and answers with Tasks of the real play-services-tasks.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final SecureRandom random = new SecureRandom();
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * A new token here never reaches onNewToken, unlike the real SDK.
     */
    public synchronized Task<String> getToken() {
        if (token == null) {
            byte[] bytes = new byte[105];
            random.nextBytes(bytes);
            token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
