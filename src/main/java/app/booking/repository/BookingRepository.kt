package app.booking.repository

import app.booking.request.DomainBooking
import app.booking.request.DomainBookingCancelRequest
import app.booking.request.DomainBookingConfirmRequest
import app.booking.request.DomainBookingCreateRequest
import app.booking.request.DomainBookingRequestResponse
import app.booking.request.DomainBookingUpdateRequest
import app.tip.request.BookingTipRequest
import app.result2.Result
import app.result2.Status
import booking2.BookingResult

/**
 * Bookings on the backend: request, confirm, update, cancel, tip and fetch.
 */
interface BookingRepository {

    suspend fun getBookings(sinceVersion: Int?): Result<List<DomainBooking>>

    suspend fun cancelBooking(request: DomainBookingCancelRequest): Status

    suspend fun confirmBooking(request: DomainBookingConfirmRequest): Result<DomainBooking>

    /** A booking for now and one for later are confirmed alike. */
    suspend fun confirmImmediateBooking(request: DomainBookingConfirmRequest): Result<DomainBooking> = confirmBooking(request)

    suspend fun confirmScheduledBooking(request: DomainBookingConfirmRequest): Result<DomainBooking> = confirmBooking(request)

    suspend fun confirmUpdateBooking(request: DomainBookingConfirmRequest): Result<DomainBooking>

    suspend fun getBookingById(bookingId: String): Result<DomainBooking>

    suspend fun requestBooking(request: DomainBookingCreateRequest): Result<DomainBookingRequestResponse>

    suspend fun requestUpdateBooking(request: DomainBookingUpdateRequest): Result<DomainBookingRequestResponse>

    suspend fun updateBookingTip(request: BookingTipRequest): Status

    /** One page (from 0) of the user's booking history of the given kinds (past, cancelled, current, future). */
    suspend fun fetchPage(page: Int, filters: List<String>, size: Int): BookingResult
}
