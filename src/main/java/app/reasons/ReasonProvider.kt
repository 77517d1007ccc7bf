/*
 * Contract for a suspending source of cancellation reasons, wrapped in a Result.
 */
package app.reasons

import app.result2.Result
import booking.cancellation.DomainCancellationReason

interface ReasonProvider {
    suspend fun getReasons(): Result<List<DomainCancellationReason>>
}
