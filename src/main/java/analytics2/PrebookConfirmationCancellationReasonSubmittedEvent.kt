/*
 * Parameterised "cancellation_option_submitted" event on "prebooking_confirmation"; params are
 * built from the given DomainCancellationReason at construction.
 */
package analytics2

import app.analytics.AnalyticsEvent
import app.analytics.CancellationParams
import booking.cancellation.DomainCancellationReason

data class PrebookConfirmationCancellationReasonSubmittedEvent(
    val cancellationReason: DomainCancellationReason
) : AnalyticsEvent(
    eventName = "cancellation_option_submitted",
    pageName = "prebooking_confirmation",
    params = CancellationParams(
        cancellationReason.cancellationReasonType.code,
        cancellationReason.reason
    )
)
