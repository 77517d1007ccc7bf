/*
 * Analytics event built per submission, reported as cancellation_option_submitted from booking
 * history details; its params carry the chosen reason's type code and its free-text reason, both
 * read once at construction.
 */
package analytics

import app.analytics.AnalyticsEvent
import app.analytics.CancellationParams
import booking.cancellation.DomainCancellationReason

data class HistoryConfirmationCancellationReasonSubmittedEvent(val cancellationReason: DomainCancellationReason) :
    AnalyticsEvent(
        name = "cancellation_option_submitted",
        nodeId = "booking_history_details",
        params = CancellationParams(
            cancellationReason = cancellationReason.cancellationReasonType.code,
            cancellationText = cancellationReason.reason
        )
    )
