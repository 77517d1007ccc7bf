package app.notification

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.PushNotificationPermissionViewedEvent
import app.events.EventReceiver
import app.payment.TabViewModel
import app.payment.trackAnalyticsEventAsync
import app.permission.PermissionRequest

/**
 * The push-notification permission prompt: Allow asks the system for the permission, then runs
 * onYes; Later runs onNo.
 */
open class NotificationPermissionViewModel(
    application: Application,
    private val request: PermissionRequest,
    private val receiver: EventReceiver,
    val analytics: TrackAnalyticsEventUseCase,
    private val onYes: () -> Unit,
    private val onNo: () -> Unit,
) : TabViewModel(application) {

    /** The analytics use case under the name the prompt's Allow action reads. */
    val flowResultHandler: TrackAnalyticsEventUseCase
        get() = analytics

    override fun refresh() {
        trackAnalyticsEventAsync(analytics, PushNotificationPermissionViewedEvent)
    }

    suspend fun requestPushPermissionPrompt() {
        request.requestPermissions()
        onYes()
    }

    fun onDismiss() {
        onNo()
    }
}
