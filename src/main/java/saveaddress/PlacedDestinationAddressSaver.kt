/*
 * Replaces the destination of the current booking when the remote source returns an ApiBooking. It
 * then hands the booking to bookingSaver.authenticate and returns that Status.
 */
package saveaddress

import app.auth4.AuthGateway
import app.booking.remote.BookingRemoteSource
import com.belronex.core.domain.model.address.DomainAddress
import app.error.AppError
import response.ApiResponse
import app.result2.Status

class PlacedDestinationAddressSaver(
    val currentBookingRepository: BookingRemoteSource,
    val bookingSaver: AuthGateway,
) : SaveAddressUseCase {

    override suspend fun saveAddress(address: DomainAddress?): Status {
        return when (val booking = currentBookingRepository.getCurrentBooking()) {
            is ApiResponse.ApiBooking -> {

                // The pending and not-found responses are not handled here and fall to the
                // ErrorStatus branch.
                booking.booking.let {
                    it.destination = address
                    bookingSaver.authenticate(it)
                }
            }

            else -> Status.ErrorStatus(AppError("Unable to fetch current booking"))
        }
    }
}
