package response

import app.booking.request.DomainBooking

/**
 * The current booking as the booking source reports it: placed ([ApiBooking]), not yet placed
 * ([BookingTipPending]), or none at all ([BookingTipNotFound]).
 */
sealed class ApiResponse {

    /** A booking that has been placed with the backend. */
    data class ApiBooking(val booking: DomainBooking) : ApiResponse()

    /** A booking still being put together on the device; it has not been placed yet. */
    data class BookingTipPending(val booking: DomainBooking) : ApiResponse()

    /** There is no current booking. */
    object BookingTipNotFound : ApiResponse()
}
