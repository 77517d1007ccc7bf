package loader

import loading.BookingLoadResult

/** Loads the passenger's current booking: placed, a draft not yet placed, or none. */
interface LoadBookingUseCase {
    suspend fun loadBooking(): BookingLoadResult
}
