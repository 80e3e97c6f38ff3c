package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging): Google's
 * servers and Play services cannot run here. It hands out a registration token made on this
 * machine, kept until deleteToken, and a run delivers a message to the app with deliver, the way
 * FCM starts the app's messaging service.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final SecureRandom random = new SecureRandom();
    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            StringBuilder made = new StringBuilder("local:");
            for (int i = 0; i < 32; i++) {
                made.append(Character.forDigit(random.nextInt(16), 16));
            }
            // A new token is not passed to onNewToken here, as FCM does for each token it issues.
            token = made.toString();
        }
        return Tasks.forResult(token);
    }

    /** The next getToken makes a new token. */
    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    /**
     * Stand-in only: starts the app's messaging service (the one for
     * com.google.firebase.MESSAGING_EVENT in its manifest) with the message, as FCM does.
     */
    public static void deliver(Context context, RemoteMessage message) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .setPackage(context.getPackageName())
                .putExtras(message.toBundle());
        context.startService(intent);
    }
}
