/*
 * Saves an ETA onto the current booking: it fetches the booking remotely and, only when the
 * response is BookingTipPending, sets the booking's eta and returns the Status from passing the
 * booking to AuthGateway.authenticate. Any other response returns an error status.
 */
package booking3

import app.auth4.AuthGateway
import eta.Eta as EtaInfo
import app.booking.remote.BookingRemoteSource
import app.error.AppError
import app.result2.Status
import response.ApiResponse
import store.Store

class SaveCurrentBookingEtaUseCase(
    val bookingRepository: BookingRemoteSource,
    val bookingSaver: AuthGateway,
) : EtaSaveUseCase, Store<EtaInfo> {
    override suspend fun save(eta: Int?): Status {
        return when (val result = bookingRepository.getCurrentBooking()) {
            is ApiResponse.BookingTipPending -> {
                // A null eta clears any eta already on the booking.
                result.booking.eta = eta?.let { EtaInfo(it) }
                bookingSaver.authenticate(
                    result.booking
                )
            }
            else -> Status.ErrorStatus(AppError("Unable to fetch current booking."))
        }
    }
}
