package app.amount

import amount.AmountPayload
import app.result2.Status

/**
 * Puts an amount that passed its strategy's checks to use (for example saves it as the default tip).
 * Status.Loading is the success status.
 */
fun interface AmountProcessor {
    suspend fun process(request: AmountRequest): Status
}

/** The amount an AmountStrategy hands to its processor. */
data class AmountRequest(val payload: AmountPayload)
