package app.auth4

import app.booking.request.DomainBooking
import app.result2.Status

/**
 * Stores a booking as the current one. Status.Loading reports that it was stored; an ErrorStatus
 * carries why not.
 */
interface AuthGateway {
    suspend fun authenticate(booking: DomainBooking): Status
}
