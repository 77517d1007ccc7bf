package app.offer

import app.booking.BookingUseCase
import app.booking.request.BookingStatus2
import app.logging.Logger
import app.result2.Result

/**
 * Book now's last step after the booking is requested: the booking is confirmed on the backend
 * (v1/bookings/{id}/confirm, the immediate confirmation), then ride tracking opens, or for a
 * booking for later (confirmed with a pickup time: UPCOMING_BOOKING) the pre-booking summary; a failed confirmation is logged and
 * leaves the passenger on the offer sheet.
 */
class BookNowConfirmation(
    private val confirmBooking: BookingUseCase,
    private val goToRideTracking: () -> Unit,
    private val goToPreBookingSummary: () -> Unit
) {
    suspend fun onBookingConfirmed() {
        when (val result = confirmBooking.execute()) {
            is Result.SuccessResult -> if (result.data.status == BookingStatus2.UPCOMING_BOOKING) goToPreBookingSummary() else goToRideTracking()
            is Result.ErrorResult -> Logger.warn("Offer", "Booking not confirmed: ${result.error}", null)
        }
    }
}
