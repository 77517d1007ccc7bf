/*
 * Fetches the current booking and, only for a BookingTipPending response, swaps its pickup and
 * destination in place. It then returns the Status from passing the booking to the gateway's
 * authenticate, and any other response becomes an ErrorStatus.
 */
package daldevan

import app.auth4.AuthGateway
import app.error.AppError
import app.result2.Status
import app.booking.remote.BookingRemoteSource
import response.ApiResponse

class InvertCurrentBookingAddressesUseCase(
    private val bookingRepository: BookingRemoteSource,
    private val addressRepository: AuthGateway,
) : InvertBookingAddresses {
    override suspend fun invert(): Status {
        return when (val result = bookingRepository.getCurrentBooking()) {
            is ApiResponse.BookingTipPending -> {
                val booking = result.booking
                // Swap pickup and destination on the current booking
                val pickup = booking.pickup
                // The saved pickup is needed because this assignment overwrites it.
                booking.pickup = booking.destination
                booking.destination = pickup
                addressRepository.authenticate(booking)
            }
            else -> Status.ErrorStatus(AppError("Unable to fetch current booking"))
        }
    }
}
