/*
 * Writes the given address into the pickup of the current booking when the remote source reports a
 * pending booking or none. It then passes that booking to bookingSaver.authenticate and returns
 * its Status.
 */
package saveaddress

import app.auth4.AuthGateway
import app.booking.remote.BookingRemoteSource
import app.booking.request.DomainBooking
import com.belronex.core.domain.model.address.DomainAddress
import app.error.AppError
import response.ApiResponse
import app.result2.Status

class NotPlacedPickupAddressSaver(
    val currentBookingRepository: BookingRemoteSource,
    val bookingSaver: AuthGateway,
) : SaveAddressUseCase {

    override suspend fun saveAddress(address: DomainAddress?): Status {
        return when (val booking = currentBookingRepository.getCurrentBooking()) {
            is ApiResponse.BookingTipPending -> {

                // The fetched booking is changed in place, and a null address is assigned as is.
                // Responses other than pending or not found return ErrorStatus and never reach
                // authenticate.
                booking.booking.let {
                    it.pickup = address
                    bookingSaver.authenticate(it)
                }
            }

            // None put together yet: the address starts one, as the pickup panel's address screen does.
            is ApiResponse.BookingTipNotFound -> bookingSaver.authenticate(DomainBooking(pickup = address))

            else -> Status.ErrorStatus(AppError("Unable to fetch current booking"))
        }
    }
}
