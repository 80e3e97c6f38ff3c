/*
 * A Firebase messaging service that turns incoming messages into local notifications and passes
 * new push tokens on. onCreate injects config, session and controller through the pusher component
 * before creating the channel, so those fields are set before any message or token callback reads
 * them. A message with a notification payload becomes a notification only while the session is
 * logged in, and tapping it opens PushHandlingActivity with the message id, uri and push data
 * copied from the data map. Every received message, shown or not, sets the has_new_notifications
 * flag in the notification-center preferences.
 */
package no.dravanor.loyaltyapp.components.pusher;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kotlin.text.StringsKt;

import no.dravanor.loyaltyapp.components.pusher.di.PusherComponent;
import no.dravanor.loyaltyapp.components.pusher.di.PusherComponentFactory;

import timber.log.Timber;

public final class NotificationService extends FirebaseMessagingService {

    /**
     * The channel created in onCreate and every NotificationBuilder share this id, and on Android
     * O and later the two must match for notifications to appear.
     */
    private static final String CHANNEL_ID = "PUSHER_CHANNEL_ID";

    public PushConfig config;
    public PusherSession pusherSession;
    public PusherController pusherController;

    private PusherComponent pusherComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        injectComponent();
        createNotificationChannel();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            buildNotification(remoteMessage, notification);
        }

        // This runs even for data-only messages and while logged out; apply writes the flag
        // asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences("pref_notification_center", Context.MODE_PRIVATE).edit();
        editor.putBoolean("has_new_notifications", true);
        editor.apply();
    }

    @Override
    public void onNewToken(String token) {
        // Each refreshed Firebase token is forwarded; this relies on injection in onCreate having
        // set pusherController.
        pusherController.setToken(token);
    }

    private void injectComponent() {
        pusherComponent = PusherComponentFactory.factory.create(getApplication());
        pusherComponent.injectNotificationService(this);
    }

    private void buildNotification(RemoteMessage remoteMessage, RemoteMessage.Notification notification) {
        Timber.d(StringsKt.trimIndent("\n                    Notification received with:\n                    ClickAction: "
                + notification.getClickAction() + "\n                    Data: " + notification.getBody()
                + "\n                    ImageUrl: " + notification.getImageUrl() + "\n                "));
        // Only shown while the pusher session is logged in
        if (pusherSession.isLoggedIn()) {
            NotificationBuilder builder = new NotificationBuilder(CHANNEL_ID);
            String body = notification.getBody();
            // A null body or title becomes an empty string rather than being passed on as null.
            builder.setContentText(body == null ? "" : body);
            String title = notification.getTitle();
            builder.setTitleText(title != null ? title : "");
            builder.setIcons(R.drawable.ic_notification, loadLargeIcon());
            builder.setOpenIntent(buildLaunchIntent(remoteMessage));
            builder.setColorRes(R.color.colorPrimary);
            builder.setImageUri(notification.getImageUrl());
            builder.show(this);
        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                // IMPORTANCE_HIGH is the channel's initial importance, and the app name is used as
                // the channel name.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH);
                Timber.d("Notification channel created");
                notificationManager.createNotificationChannel(channel);
            } else {
                Timber.d("Creating notification channel failed");
            }
        }
    }

    private Intent buildLaunchIntent(RemoteMessage message) {
        Map<String, String> data = message.getData();
        Timber.d("RemoteMessage data is " + data);
        Intent intent = new Intent(this, PushHandlingActivity.class);
        // Marks the tap as coming from a notification this service built, which makes
        // DeepLinkResultHandler skip recordPushOpened.
        intent.putExtra("IS_FOREGROUND", true);
        // message_id is put even when the data map lacks it, as a null extra; trackPush then
        // tracks nothing because the id is empty.
        intent.putExtra("message_id", data.get("message_id"));
        if (data.containsKey("uri")) {
            intent.putExtra("uri", data.get("uri"));
        }
        if (data.containsKey("push_data")) {
            intent.putExtra("push_data", data.get("push_data"));
        }
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK clears
        // any existing task so PushHandlingActivity starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    // Uses the configured large icon when it is set and decodable, else the notification drawable
    private Bitmap loadLargeIcon() {
        int largeIconResId = config.getLargeIconResId();
        // A negative id, such as the -1 default from PushConfig, skips straight to the
        // notification drawable.
        if (largeIconResId >= 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), largeIconResId);
            if (bitmap != null) {
                return bitmap;
            }
        }
        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification);
    }
}
