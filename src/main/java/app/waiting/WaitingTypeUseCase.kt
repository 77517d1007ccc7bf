/*
 * Suspending contract returning the current waiting type wrapped in a Result.
 */
package app.waiting

import app.booking.request.WaitingType
import app.result2.Result

interface WaitingTypeUseCase {

    suspend fun getWaitingType(): Result<WaitingType>
}
