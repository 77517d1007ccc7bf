/*
 * Declares a suspending use case that returns a DomainBooking wrapped in Result.
 */
package app.booking

import app.booking.request.DomainBooking
import app.result2.Result

interface BookingUseCase {
    suspend fun execute(): Result<DomainBooking>
}
