package loading

import app.booking.request.DomainBooking

/** What LoadBookingUseCase found. */
sealed class BookingLoadResult {
    /** A placed booking. */
    data class Ongoing(val booking: DomainBooking) : BookingLoadResult()
    /** A booking being put together, not yet placed. */
    data class Draft(val booking: DomainBooking) : BookingLoadResult()
    object Empty : BookingLoadResult()
}
