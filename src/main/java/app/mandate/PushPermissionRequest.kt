/*
 * Serves as a no-argument action that records the user's choice to allow push notifications, then
 * asks the view model to show the permission prompt.
 */
package app.mandate

import androidx.lifecycle.viewModelScope
import app.analytics3.PushNotificationPermissionAllowSelectedEvent
import app.notification.NotificationPermissionViewModel
import app.payment.trackAnalyticsEventAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushPermissionRequest(private val notificationPermissionViewModel: NotificationPermissionViewModel) : () -> Unit {
    override operator fun invoke() {
        trackAnalyticsEventAsync(
            notificationPermissionViewModel,
            analytics = notificationPermissionViewModel.flowResultHandler,
            analyticsEvent = PushNotificationPermissionAllowSelectedEvent
        )
        // The prompt request runs on the main dispatcher inside the view model's scope, so it ends
        // with that scope.
        notificationPermissionViewModel.viewModelScope.launch(Dispatchers.Main) {
            notificationPermissionViewModel.requestPushPermissionPrompt()
        }
    }

}
