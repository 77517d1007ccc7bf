/*
 * Contract for building a create-booking request from a domain booking.
 */
package app.usecase.request

import app.booking.request.DomainBooking
import app.booking.request.DomainBookingCreateRequest

interface GetBookingRequestUseCase {

    suspend fun buildBookingRequest(booking: DomainBooking): DomainBookingCreateRequest
}
