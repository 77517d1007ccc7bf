/*
 * Dismiss action for the notification permission prompt, which first queues a later-selected
 * analytics event and then calls the view model's onDismiss.
 */
package app.mandate

import app.analytics3.PushNotificationPermissionLaterSelectedEvent
import app.notification.NotificationPermissionViewModel
import app.payment.trackAnalyticsEventAsync

class DismissPushPermissionPromptRef(
    private val receiver: NotificationPermissionViewModel,
) : () -> Unit {
    override fun invoke() {
        trackAnalyticsEventAsync(receiver, receiver.analytics, PushNotificationPermissionLaterSelectedEvent)
        receiver.onDismiss()
    }
}
