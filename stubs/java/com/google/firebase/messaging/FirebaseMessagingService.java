package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService
 * (com.google.firebase:firebase-messaging): Google's servers cannot reach this machine, so the
 * messages come from FirebaseMessaging.deliver. As in FCM, each one is handed to onMessageReceived
 * on a worker thread, and a new token to onNewToken.
 */
public abstract class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        worker.execute(() -> {
            if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
