/*
 * Collects the parts of one Android notification through chained setters, then in show checks the
 * required ones, fills a NotificationCompat builder and posts it. show runs fixed steps in order:
 * small icon, colour and large icon, then title and text, then the tap intent with auto-cancel and
 * default alerts. When an image URI is set, it also adds a big-picture style and a large icon,
 * each loaded from that URI. Image loading goes through Picasso's synchronous get, so show blocks
 * the calling thread until both loads finish or one throws.
 */
package no.dravanor.loyaltyapp.components.pusher;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationBuilder {
    private final String channelId;
    private Bitmap largeIcon;
    private Intent deleteIntent;
    private Intent openIntent;
    /**
     * Used both to post the notification and as the tap intent's request code; posting again with
     * the same id replaces the notification already shown.
     */
    private final int notificationId;
    private CharSequence contentText;
    private Uri imageUri;
    /**
     * A colour resource id, not a colour value; applyAppearance resolves it, and 0 (never set)
     * fails the check in show.
     */
    private int colorRes;
    private CharSequence titleText;
    /**
     * A drawable resource id; it is only set through setIcons, and 0 fails the check in show.
     */
    private int smallIconRes;

    public NotificationBuilder(int notificationId, String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.notificationId = notificationId;
        this.channelId = channelId;
    }

    /**
     * Picks a random id below Integer.MAX_VALUE, and the cast truncates: a draw of 0.5 gives
     * 1073741823. A draw small enough to truncate to 0 is rejected by requireFieldsSet.
     */
    public NotificationBuilder(String channelId) {
        this((int) (Math.random() * Integer.MAX_VALUE), channelId);
    }

    private final void applyContentIntent(Context context, NotificationCompat.Builder notification) {
        // Android 12 (S) and later require every PendingIntent to state its mutability, so
        // IMMUTABLE is added there; UPDATE_CURRENT replaces the extras of a matching pending
        // intent with the new ones.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // The notification's id as request code keeps each notification's extras its own.
        notification.setContentIntent(PendingIntent.getActivity(context, this.notificationId, this.openIntent, flags));
        Intent deleteIntent = this.deleteIntent;
        if (deleteIntent != null) {
            notification.setDeleteIntent(PendingIntent.getBroadcast(context, 0, deleteIntent, flags));
        }
        // DEFAULT_ALL asks for the default sound, vibration and light; auto-cancel removes the
        // notification when tapped.
        notification.setAutoCancel(true);
        notification.setDefaults(NotificationCompat.DEFAULT_ALL);
    }

    private final void applyAppearance(Context context, NotificationCompat.Builder notification) {
        notification.setSmallIcon(this.smallIconRes);
        notification.setLargeIcon(this.largeIcon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The accent colour is only applied on Lollipop and later; getColor turns the resource
            // id into the actual colour value.
            notification.setColor(ContextCompat.getColor(context, this.colorRes));
        }
    }

    private final void applyBigPicture(Context context, NotificationCompat.Builder notification) {
        try {
            final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            // Blocks until the image is fetched and decoded; a failed load throws, and sneakyThrow
            // passes that exception on unchecked out of show.
            Bitmap bitmap = Picasso.with(context).load(this.imageUri).get();
            Intrinsics.checkNotNullExpressionValue(bitmap, "Picasso.with(context).load(imageUri).get()");
            bigPictureStyle.bigPicture(bitmap);

            // A null big large icon hides the large icon while the notification is expanded, so
            // the picture is not shown beside it.
            bigPictureStyle.bigLargeIcon(null);
            notification.setStyle(bigPictureStyle);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final void applyLargeIconImage(Context context, NotificationCompat.Builder notification) {
        try {
            // Fetches the same URI a second time for the collapsed view; this replaces the large
            // icon given to setIcons.
            Bitmap bitmap = Picasso.with(context).load(this.imageUri).get();
            Intrinsics.checkNotNullExpressionValue(bitmap, "Picasso.with(context).load(imageUri).get()");
            notification.setLargeIcon(bitmap);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final void applyTitleAndText(Context context, NotificationCompat.Builder notification) {
        // A null or empty title falls back to the app's label; the fallback is stored in
        // titleText, so later calls to show reuse it.
        if (TextUtils.isEmpty(this.titleText)) {
            this.titleText = this.getAppName(context);
        }
        notification.setContentTitle(this.titleText);
        notification.setContentText(this.contentText);
    }

    private final void postNotification(Context context, NotificationCompat.Builder notification) {
        NotificationManagerCompat compatManager = NotificationManagerCompat.from(context);
        Intrinsics.checkNotNullExpressionValue(compatManager, "NotificationManagerCompat.from(context)");
        compatManager.notify(this.notificationId, notification.build());
    }

    private final CharSequence getAppName(Context context) {
        CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        Intrinsics.checkNotNullExpressionValue(applicationLabel, "context.packageManager.g\u2026(context.applicationInfo)");
        return applicationLabel;
    }

    /**
     * Content text, open intent, id, small icon and colour must be set; setIcons is the only
     * setter for the small icon.
     */
    private final void requireFieldsSet() {
        // Both kinds of check throw before any builder is created, so a missing field means
        // nothing is posted.
        Objects.requireNonNull(this.contentText);
        Objects.requireNonNull(this.openIntent);
        requireNonZero(this.notificationId);
        requireNonZero(this.smallIconRes);
        requireNonZero(this.colorRes);
    }

    public final void show(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.requireFieldsSet();
        // On Android 8 and later, channelId must name a channel the app has already created, or
        // the system does not show the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, this.channelId);
        this.applyAppearance(context, builder);
        this.applyTitleAndText(context, builder);
        this.applyContentIntent(context, builder);
        // The big-picture step runs before the large-icon step; each one loads the image itself.
        if (this.imageUri != null) {
            this.applyBigPicture(context, builder);
        }
        if (this.imageUri != null) {
            this.applyLargeIconImage(context, builder);
        }
        this.postNotification(context, builder);
    }

    public final NotificationBuilder setContentText(CharSequence alertText) {
        Intrinsics.checkNotNullParameter(alertText, "alertText");
        this.contentText = alertText;
        return this;
    }

    /**
     * The small and the large icon are set together, so a small icon cannot be given without a
     * bitmap.
     */
    public final NotificationBuilder setIcons(int smallIconRes, Bitmap largeIcon) {
        Intrinsics.checkNotNullParameter(largeIcon, "largeIcon");
        this.smallIconRes = smallIconRes;
        this.largeIcon = largeIcon;
        return this;
    }

    public final NotificationBuilder setImageUri(Uri imageUri) {
        // Null is accepted and turns off both image steps in show.
        this.imageUri = imageUri;
        return this;
    }

    public final NotificationBuilder setColorRes(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public final NotificationBuilder setOpenIntent(Intent openIntent) {
        Intrinsics.checkNotNullParameter(openIntent, "openIntent");
        this.openIntent = openIntent;
        return this;
    }

    public final NotificationBuilder setTitleText(CharSequence titleText) {
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        this.titleText = titleText;
        return this;
    }

    /**
     * Treats 0 as never set, since int fields start at 0.
     */
    private static void requireNonZero(int value) {
        if (value == 0) {
            throw new IllegalArgumentException("Value must not be 0");
        }
    }

    // Rethrows checked exceptions (e.g. from Picasso's get()) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable be thrown without a throws clause; the
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
