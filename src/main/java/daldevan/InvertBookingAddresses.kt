/*
 * Contract whose implementation swaps the current booking's addresses, returning a Status.
 */
package daldevan

import app.result2.Status

interface InvertBookingAddresses {
    suspend fun invert(): Status
}
