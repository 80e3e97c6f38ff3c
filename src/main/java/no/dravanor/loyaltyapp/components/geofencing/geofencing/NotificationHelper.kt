/*
 * Posts a notification whose tap opens a deep link with an implicit ACTION_VIEW intent. On API 26
 * and above, the channel is registered before each post. Every post uses the same notification ID,
 * so a new notification replaces the one before it instead of stacking.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import no.dravanor.loyaltyapp.components.geofencing.R

class NotificationHelper(private val context: Context) {
    /**
     * Lazy, so the system service is fetched only when the first notification is shown.
     */
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    private val notificationId = 654
    private val channelId = "boostcom_channel"
    private val channelName = "Examplecorp"

    private fun createPendingIntent(deepLink: String): PendingIntent {
        val deepLinkIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(deepLink)
        }

        // From Android 12 on, a mutability flag is required; without it creating the PendingIntent
        // throws. The deep link intent is implicit, so it is immutable.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

        return PendingIntent.getActivity(
            context,
            0,
            deepLinkIntent,
            flag
        )
    }

    fun showNotification(title: String, description: String, deepLink: String) {
        // Notification channels exist only from API 26. Registering a channel whose ID already
        // exists does not reset the importance the user has chosen for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(title)
            setContentText(description)
            setSmallIcon(R.drawable.notification_icon)
            setContentIntent(createPendingIntent(deepLink))
            // Auto-cancel removes the notification once the user taps it and the deep link opens.
            setAutoCancel(true)
            setColor(ContextCompat.getColor(context, R.color.notification_color))
        }
        notificationManager.notify(notificationId, builder.build())
    }
}
