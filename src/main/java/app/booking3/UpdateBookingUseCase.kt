/*
 * Contract for updating the current booking and returning the resulting BookingState.
 */
package app.booking3

import booking.state.BookingState

interface UpdateBookingUseCase {
    suspend fun updateBooking(): BookingState
}
