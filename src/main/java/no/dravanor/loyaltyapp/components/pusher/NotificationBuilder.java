package no.dravanor.loyaltyapp.components.pusher;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.p_2;

import com.squareup.picasso.Picasso;

/**
 * Mutable builder for one notification; show() must run off the main thread when an image is set,
 * because the image is loaded synchronously.
 */
public final class NotificationBuilder {
    private final String channelId;
    private Bitmap largeIcon;
    private Intent deleteIntent;
    private Intent openIntent;
    private final int notificationId;
    private CharSequence contentText;
    private Uri imageUri;
    private int smallIconRes;
    private CharSequence titleText;
    private int color;

    public NotificationBuilder(int notificationId, String channelId) {
        m.d0.d.m_2.f(channelId, "channelId");
        this.notificationId = notificationId;
        this.channelId = channelId;
    }

    public NotificationBuilder(String channelId) {
        // Random id in [0, Integer.MAX_VALUE), so two builders rarely replace each other's
        // notification.
        this((int) (Math.random() * Integer.MAX_VALUE), channelId);
    }

    private final void applyContentIntent(Context context, androidx.core.app.m_2.e notification) {
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT on API 31+, otherwise FLAG_UPDATE_CURRENT
        int flags = Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728;
        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification with a matching
        // intent overwrites the extras of earlier pending ones.
        notification.i(PendingIntent.getActivity(context, 0, this.openIntent, flags));
        Intent it = this.deleteIntent;
        if (it != null) {
            notification.m(PendingIntent.getBroadcast(context, 0, it, flags));
        }
        // -1 asks for all default sound, vibration and light; auto-cancel removes the notification
        // when tapped.
        notification.f(true);
        notification.l(-1);
    }

    private final void applyAppearance(Context context, androidx.core.app.m_2.e notification) {
        notification.u(this.color);
        notification.o(this.largeIcon);
        if (Build.VERSION.SDK_INT >= 21) {
            notification.h(g.h.e.a.d(context, this.smallIconRes));
        }
    }

    /**
     * Blocks on the network; a failed load is rethrown unchecked and aborts show() before anything
     * is posted.
     */
    private final void applyBigPicture(Context context, androidx.core.app.m_2.e notification) {
        try {
            final androidx.core.app.m_2.b bigPictureStyle = new androidx.core.app.m_2.b();
            Bitmap bitmap = Picasso.with(context).load(this.imageUri).get();
            m.d0.d.m_2.e(bitmap, "Picasso.with(context).load(imageUri).get()");
            bigPictureStyle.i(bitmap);

            // Null clears the expanded large icon, so only the big picture shows when expanded.
            bigPictureStyle.h(null);
            notification.w(bigPictureStyle);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Overrides any large icon given to setLargeIcon, at the cost of a second load of the same
     * image.
     */
    private final void applyLargeIconImage(Context context, androidx.core.app.m_2.e notification) {
        try {
            Bitmap bitmap = Picasso.with(context).load(this.imageUri).get();
            m.d0.d.m_2.e(bitmap, "Picasso.with(context).load(imageUri).get()");
            notification.o(bitmap);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final void applyTitleAndText(Context context, androidx.core.app.m_2.e notification) {
        // An empty or unset title falls back to the app label, and the builder keeps that label
        // for later calls.
        if (TextUtils.isEmpty(this.titleText)) {
            this.titleText = this.getAppName(context);
        }
        notification.k(this.titleText);
        notification.j(this.contentText);
    }

    private final void postNotification(Context context, androidx.core.app.m_2.e notification) {
        p_2 compatManager = p_2.b(context);
        m.d0.d.m_2.e(compatManager, "NotificationManagerCompat.from(context)");
        compatManager.d(this.notificationId, notification.b());
    }

    private final CharSequence getAppName(Context context) {
        CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        m.d0.d.m_2.e(applicationLabel, "context.packageManager.g\u2026(context.applicationInfo)");
        return applicationLabel;
    }

    /**
     * Content text, open intent, id, color and small icon must be set; setLargeIcon is the only
     * setter for color.
     */
    private final void requireFieldsSet() {
        o.a.a.a.c.h.a.a(this.contentText);
        o.a.a.a.c.h.a.a(this.openIntent);
        o.a.a.a.c.h.a.b(this.notificationId);
        o.a.a.a.c.h.a.b(this.color);
        o.a.a.a.c.h.a.b(this.smallIconRes);
    }

    /**
     * Step order matters: the image branch runs after appearance, so its bitmap replaces the large
     * icon.
     */
    public final void show(Context context) {
        m.d0.d.m_2.f(context, "context");
        this.requireFieldsSet();
        androidx.core.app.m_2.e builder = new androidx.core.app.m_2.e(context, this.channelId);
        this.applyAppearance(context, builder);
        this.applyTitleAndText(context, builder);
        this.applyContentIntent(context, builder);
        if (this.imageUri != null) {
            this.applyBigPicture(context, builder);
        }
        if (this.imageUri != null) {
            this.applyLargeIconImage(context, builder);
        }
        this.postNotification(context, builder);
    }

    public final NotificationBuilder setContentText(CharSequence alertText) {
        m.d0.d.m_2.f(alertText, "alertText");
        this.contentText = alertText;
        return this;
    }

    /**
     * Color and large icon are set together, so a color cannot be given without a bitmap.
     */
    public final NotificationBuilder setLargeIcon(int color, Bitmap largeIcon) {
        m.d0.d.m_2.f(largeIcon, "largeIcon");
        this.color = color;
        this.largeIcon = largeIcon;
        return this;
    }

    public final NotificationBuilder setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    public final NotificationBuilder setSmallIconRes(int smallIconRes) {
        this.smallIconRes = smallIconRes;
        return this;
    }

    public final NotificationBuilder setOpenIntent(Intent openIntent) {
        m.d0.d.m_2.f(openIntent, "openIntent");
        this.openIntent = openIntent;
        return this;
    }

    public final NotificationBuilder setTitleText(CharSequence titleText) {
        m.d0.d.m_2.f(titleText, "titleText");
        this.titleText = titleText;
        return this;
    }

    // Rethrows checked exceptions (e.g. from Picasso's get()) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
