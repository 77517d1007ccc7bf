package app.offer

import app.booking.BookingUseCase
import app.booking.request.BookingStatus2
import app.logging.Logger
import app.result2.Result

/**
 * Book now's last step after the booking is requested: the booking is confirmed on the backend
 * (v1/bookings/{id}/confirm, the immediate confirmation), then ride tracking opens; an upcoming
 * booking (a pre-booking) does not open it: the sheet closes back home, as the booking flow's
 * coordinators do with one. A failed confirmation is logged and leaves the passenger on the offer sheet.
 */
class BookNowConfirmation(
    private val confirmBooking: BookingUseCase,
    private val goToRideTracking: () -> Unit
) {
    suspend fun onBookingConfirmed() {
        when (val result = confirmBooking.execute()) {
            is Result.SuccessResult ->
                if (result.data.status != BookingStatus2.UPCOMING_BOOKING) goToRideTracking()
            is Result.ErrorResult -> Logger.warn("Offer", "Booking not confirmed: ${result.error}", null)
        }
    }
}
