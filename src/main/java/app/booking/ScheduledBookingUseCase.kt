/*
 * Gives ConfirmBookingUseCaseImpl, which receives the remote source and the AuthGateway, its
 * scheduled-booking confirmation call. sendConfirmation forwards the request to the repository's
 * confirmScheduledBooking and returns that Result unchanged.
 */
package app.booking

import app.auth4.AuthGateway
import app.booking.repository.BookingRepository
import app.booking.request.DomainBooking
import app.booking.request.DomainBookingConfirmRequest
import app.result2.Result
import app.booking.remote.BookingRemoteSource

class ScheduledBookingUseCase(
    remoteSource: BookingRemoteSource,
    val requester: BookingRepository,
    localStore: AuthGateway,
) : ConfirmBookingUseCaseImpl(
    remoteSource,
    localStore,
) {
    override suspend fun sendConfirmation(request: DomainBookingConfirmRequest): Result<DomainBooking> {
        return requester.confirmScheduledBooking(request)
    }
}
