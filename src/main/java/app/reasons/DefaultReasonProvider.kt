/*
 * Serves a fixed list of four cancellation reasons as the default ReasonProvider, with no
 * repository or network call.
 */
package app.reasons

import app.result2.Result
import booking.cancellation.CancellationReasonType
import booking.cancellation.DomainCancellationReason

class DefaultReasonProvider : ReasonProvider {
    override suspend fun getReasons(): Result<List<DomainCancellationReason>> {
        // Callers receive the reasons in this order, with OTHER last.
        val reasons =
            listOf(
                DomainCancellationReason(CancellationReasonType.WAIT_TIME),
                DomainCancellationReason(CancellationReasonType.ALTERNATIVE_OPTION),
                DomainCancellationReason(CancellationReasonType.BOOKING_CHANGE),
                DomainCancellationReason(CancellationReasonType.OTHER),
            )
        // This provider always returns SuccessResult, so its callers never receive an error from
        // it.
        return Result.SuccessResult(reasons)
    }
}
