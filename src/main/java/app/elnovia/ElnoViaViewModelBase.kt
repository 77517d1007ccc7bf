/*
 * Passes the application, permission request, event receiver, analytics use case and both answer
 * callbacks unchanged to NotificationPermissionViewModel, adding no members of its own.
 */
package app.elnovia

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.events.EventReceiver
import app.notification.NotificationPermissionViewModel
import app.permission.PermissionRequest

class ElnoViaViewModelBase(
    application: Application,
    request: PermissionRequest,
    receiver: EventReceiver,
    analytics: TrackAnalyticsEventUseCase,
    onYes: () -> Unit,
    onNo: () -> Unit,
): NotificationPermissionViewModel(application, request, receiver, analytics, onYes, onNo)
