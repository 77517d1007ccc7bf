/*
 * Declares a suspending contract that produces a BookingState when executed.
 */
package app.booking

import booking.state.BookingState

interface BookingLoader {
    suspend fun execute(): BookingState
}
