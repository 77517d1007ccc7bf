package push

import android.net.Uri
import app.di.DaggerAppComponent
import app.di.PassengerAppBase
import app.logging.Logger
import app.logging.logTag
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pushmodel.NotificationPayload

/**
 * Receives the app's push messages. A booking's message is shown on the ride-tracking channel; its
 * tap opens the launcher with the ride-tracking deep link (passengerapp://elnovia?bookingId=...),
 * which the launcher routes to the ride. A new messaging token registers the device (v2/me/devices).
 */
class PassengerMessagingService : FirebaseMessagingService() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val component: DaggerAppComponent
        get() = (application as PassengerAppBase).generatedComponent() as DaggerAppComponent

    /** The message's data (else its notification part) as the payload the notification shows. */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val notification = message.notification
        val bookingId = data["bookingId"]
        val payload = NotificationPayload(
            tag = data["tag"] ?: bookingId,
            title = data["title"] ?: notification?.title,
            message = data["message"] ?: data["body"] ?: notification?.body,
            deepLink = data["deepLink"] ?: notification?.link?.toString()
                ?: bookingId?.let { "passengerapp://elnovia?bookingId=${Uri.encode(it)}" },
            color = data["color"] ?: notification?.color,
            timestamp = data["timestamp"] ?: notification?.eventTime?.toString(),
        )
        Logger.log(logTag(this), "Push message for ${payload.tag}: ${component.pushNotifications().showNotification(payload)}")
    }

    override fun onNewToken(token: String) {
        scope.launch {
            Logger.log(logTag(this@PassengerMessagingService), "Device registration: ${component.updateDevice(token).invoke()}")
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
