/*
 * Replaces one via stop of the current ApiBooking with the given address, matched by id. It then
 * passes the booking to bookingSaver.authenticate and returns the Status from that call.
 */
package saveaddress

import app.auth4.AuthGateway
import app.booking.remote.BookingRemoteSource
import com.belronex.core.domain.model.address.DomainAddress
import app.error.AppError
import response.ApiResponse
import app.result2.Status

class PlacedViaAddressSaver(
    val currentBookingRepository: BookingRemoteSource,
    val bookingSaver: AuthGateway,
) : SaveAddressUseCase {

    override suspend fun saveAddress(address: DomainAddress?): Status {
        return when (val booking = currentBookingRepository.getCurrentBooking()) {
            is ApiResponse.ApiBooking -> {
                booking.booking.let {
                    // Position of the via that has the same id as the given address
                    var oldViaMatchingId = it.vias?.indexOfFirst { it.id == address?.id }

                    when {
                        // A null index means the booking has no via list, and -1 means no via
                        // shares the address id. Either case fails, as does a null address.
                        oldViaMatchingId == null || oldViaMatchingId == -1 || address == null -> {
                            Status.ErrorStatus(AppError("Unable to save via"))
                        }

                        else -> {
                            // The list is copied before the change. For example, with vias [A id
                            // 1, B id 2] and an address with id 2, the index is 1 and vias becomes
                            // [A, address].
                            val list = it.vias?.toMutableList()!!
                            list[oldViaMatchingId] = address
                            it.vias = list
                            bookingSaver.authenticate(it)
                        }
                    }
                }
            }

            is ApiResponse.BookingTipPending, is ApiResponse.BookingTipNotFound -> {
                // Naming both remaining responses keeps this when exhaustive without an else.
                Status.ErrorStatus(AppError("Unable to fetch current booking"))
            }
        }
    }
}
