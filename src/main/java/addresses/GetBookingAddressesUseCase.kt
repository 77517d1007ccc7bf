/*
 * Reads the draft booking from the trip repository and exposes its pickup and destination as the
 * address repository's result.
 */
package addresses

import app.address.AddressRepository
import app.booking.current.TripRepository
import app.result2.Result
import fleet.BookingAddresses

/** The draft booking's pickup and destination; with no draft yet, neither. */
class GetBookingAddressesUseCase(private val bookingStore: TripRepository) : AddressRepository {
    override suspend fun getAddresses(): Result<BookingAddresses> = invoke()

    /**
     * Any repository error turns into a success with both addresses null, so callers never receive
     * an ErrorResult from here.
     */
    suspend operator fun invoke(): Result<BookingAddresses> =
        when (val booking = bookingStore.getTripHistory()) {
            is Result.SuccessResult -> Result.SuccessResult(BookingAddresses(booking.data.pickup, booking.data.destination))
            is Result.ErrorResult -> Result.SuccessResult(BookingAddresses(null, null))
        }
}
