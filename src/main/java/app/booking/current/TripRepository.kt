/*
 * Declares suspending operations to read the active and pending trips, update a booking and fetch
 * trip history.
 */
package app.booking.current

import app.booking.request.DomainBooking
import app.result2.Result
import app.result2.Status

interface TripRepository {
  suspend fun getActiveTrip(): Status
  suspend fun getPendingTrip(): Status
  suspend fun updateTrip(domainBooking: DomainBooking): Status
  suspend fun getTripHistory(): Result<DomainBooking>
}
