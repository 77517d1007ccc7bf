package app.booking.confirmation

import app.booking.repository.BookingRepository
import app.booking.request.DomainBooking
import app.booking.request.DomainBookingConfirmRequest
import app.error.AppError
import app.result2.Result

/** Confirms the pending change of a placed booking. */
interface BookingConfirmer {
    suspend fun confirmBooking(booking: DomainBooking): Result<DomainBooking>
}

/** Confirms the update on the backend (POST v1/bookings/{id}/confirm), which applies it. */
class UpdateBookingConfirmer(private val bookings: BookingRepository) : BookingConfirmer {
    override suspend fun confirmBooking(booking: DomainBooking): Result<DomainBooking> =
        booking.bookingId?.let { bookings.confirmUpdateBooking(DomainBookingConfirmRequest(it)) }
            ?: Result.ErrorResult(AppError("A booking without id can't be confirmed"))
}
