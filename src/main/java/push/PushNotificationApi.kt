package push

import app.result2.Result
import app.result2.Status
import pushmodel.NotificationPayload

/**
 * Shows and clears push notifications and fetches the messaging token.
 */
interface PushNotificationApi {
    fun showNotification(payload: NotificationPayload): Status

    suspend fun getToken(): Result<String>

    fun cancelAllNotifications(): Status
}
