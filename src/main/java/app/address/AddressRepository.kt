package app.address

import app.result2.Result
import fleet.BookingAddresses

/** The draft booking's pickup and destination, as the delivery form shows them. */
interface AddressRepository {
    suspend fun getAddresses(): Result<BookingAddresses>
}
