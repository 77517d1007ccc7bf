/*
 * Builds the cancellation_option_submitted event for search_driver; its response pairs the reason
 * type's code with the reason, set at construction.
 */
package app.analytics3

import app.analytics.AnalyticsEvent
import app.analytics.CancellationParams
import booking.cancellation.DomainCancellationReason

data class AssigningDriverCancellationReasonSubmittedEvent(val cancellationReason: DomainCancellationReason): AnalyticsEvent(
    action = "cancellation_option_submitted",
    category = "search_driver",
    response = CancellationParams(cancellationReason.cancellationReasonType.code, cancellationReason.reason)
)
