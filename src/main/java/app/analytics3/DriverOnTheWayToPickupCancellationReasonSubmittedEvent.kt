/*
 * Builds the submitted-cancellation event for the pickup screen, with parameters taken from the
 * reason: its type's code and its text. Only the screen name differs from the destination variant.
 */
package app.analytics3

import app.analytics.AnalyticsEvent
import app.analytics.CancellationParams
import booking.cancellation.DomainCancellationReason

data class DriverOnTheWayToPickupCancellationReasonSubmittedEvent(
    val cancellationReason: DomainCancellationReason
) : AnalyticsEvent(
    actionName = "cancellation_option_submitted",
    screenName = "driver_on_the_way_to_pickup",
    params = CancellationParams(
        cancellationReason.cancellationReasonType.code,
        cancellationReason.reason
    )
)
