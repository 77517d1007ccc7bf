/*
 * Shows ride-tracking notifications, registers their channel, fetches the Firebase messaging token
 * and clears notifications, behind PushNotificationApi and ChannelsCreator. Every notification is
 * built on the one channel ID that createChannels registers, so on Android 8.0 and later
 * createChannels must run before showNotification or its notifications will not appear. getToken
 * turns Firebase's callback into a suspending Result.
 */
package notification

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.error.AppError
import app.result2.Result
import app.result2.Status
import com.google.firebase.messaging.FirebaseMessaging
import com.vip.taxi.R
import pushmodel.NotificationPayload
import push.ChannelsCreator
import push.PushNotificationApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Shared by the builder in showNotification and the channel in createChannels, which keeps both on
 * one channel.
 */
internal const val RIDE_TRACKING_NOTIFICATION_CHANNEL_ID =
    "RIDE_TRACKING_NOTIFICATION_CHANNEL_ID"

class PushNotificationManager(
    val context: Context,
    val shouldInitializeChannels: () -> Boolean,
) : PushNotificationApi, ChannelsCreator {
    override fun showNotification(payload: NotificationPayload): Status {
        val notificationManager = NotificationManagerCompat.from(context)

        val tag = payload.tag
        val nBuilder = NotificationCompat.Builder(
            context,
            RIDE_TRACKING_NOTIFICATION_CHANNEL_ID
        )

        nBuilder.apply {
            setContentTitle(payload.title)
            setContentText(payload.message)
            setStyle(
                NotificationCompat.BigTextStyle().bigText(payload.message)
            )
            setSmallIcon(R.drawable.ic_notification)

            val notificationIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val intent = Intent.makeMainActivity(notificationIntent?.component)
            payload.deepLink?.let { intent.data = Uri.parse(it) }

            // Request code 888 is fixed, so these PendingIntents differ only by intent data such
            // as the deep link; FLAG_UPDATE_CURRENT refreshes a matching one, and from Android 12
            // an explicit mutability flag like FLAG_IMMUTABLE is required.
            val pendingIntent = PendingIntent.getActivity(
                context,
                888,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            setContentIntent(pendingIntent)
            priority = android.app.Notification.PRIORITY_HIGH
            setAutoCancel(true)
            payload.color?.let { color = Color.parseColor(it) }
            // setWhen takes epoch milliseconds, so the payload timestamp must already be in that
            // unit.
            payload.timestamp?.let { setWhen(it.toLong()) }
        }

        val notification = nBuilder.build()

        // With the ID fixed at 1, a later payload with the same tag replaces the earlier
        // notification, while payloads with different tags appear side by side.
        notificationManager.notify(tag, 1, notification)
        return Status.Loading
    }

    override fun createChannels(): Status {
        // The callback is read on every call, and NotificationChannel exists only from API 26, so
        // older devices skip channel creation.
        if (shouldInitializeChannels() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                RIDE_TRACKING_NOTIFICATION_CHANNEL_ID,
                context.resources.getString(R.string.push_notif_ride_tracking_android_category),
                android.app.NotificationManager.IMPORTANCE_HIGH,
            )
            val notificationManager = NotificationManagerCompat.from(context)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(channel)
            }
        }
        return Status.Loading
    }

    /**
     * Suspends until Firebase's listener fires, and each branch resumes exactly once: a failed
     * task and a successful null token both give an ErrorResult, with different messages.
     */
    override suspend fun getToken(): Result<String> = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                continuation.resume(Result.ErrorResult(AppError("Failed to get token")))
            } else {
                val token = task.result
                if (token != null) continuation.resume(Result.SuccessResult(token))
                else continuation.resume(Result.ErrorResult(AppError("Token is invalid")))
            }
        }
    }

    override fun cancelAllNotifications(): Status {
        val notificationManager = NotificationManagerCompat.from(context)
        // Removes every notification this app has posted, not only those on the ride-tracking
        // channel.
        notificationManager.cancelAll()
        return Status.Loading
    }
}
