package app.tip

import amount.AmountPayload
import app.result2.Result

/**
 * Reads the tip set on the passenger's current booking.
 */
interface BookingTipUseCase {

    /** forceRefresh asks for the tip as the server has it now rather than a kept copy. */
    suspend fun fetchTip(forceRefresh: Boolean = false): Result<AmountPayload>
}
