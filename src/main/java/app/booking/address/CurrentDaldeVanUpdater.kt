/*
 * Sets the pickup or destination address on the current booking and passes the changed booking to
 * the saver's authenticate call, returning its Status. Only a BookingTipPending response can be
 * changed. Any other response returns an error Status without calling the saver.
 */
package app.booking.address

import app.auth4.AuthGateway
import app.error.AppError
import app.result2.Status
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import com.belronex.core.presentation.AddressFieldType.DESTINATION as Destination
import com.belronex.core.presentation.AddressFieldType.PICKUP as Pickup
import app.booking.remote.BookingRemoteSource
import response.ApiResponse

class CurrentDaldeVanUpdater(
    private val bookingLoader: BookingRemoteSource,
    private val bookingSaver: AuthGateway
) : DaldeVanUpdater {

    override suspend fun updateAddress(addressField: AddressFieldType, address: DomainAddress): Status =
        when (val response = bookingLoader.getCurrentBooking()) {
            is ApiResponse.BookingTipPending -> response.booking.apply {
                when(addressField) {
                    is Pickup -> pickup = address
                    is Destination -> destination = address
                }
            }
            else -> return Status.ErrorStatus(AppError("Can only update addresses on a NotPlacedBooking"))
        }.run {
            // Here this is the booking returned by apply, the same instance whose field was set
            // above.
            bookingSaver.authenticate(this)
        }

}
