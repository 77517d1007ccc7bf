/*
 * Pairs a cancellation reason type with optional free-text detail that stays mutable after
 * construction.
 */
package booking.cancellation

data class DomainCancellationReason(
    val cancellationReasonType: CancellationReasonType,
    var reason: String? = null,
)
