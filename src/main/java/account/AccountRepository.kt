/*
 * Declares suspending fetches of the current user and of upcoming and past bookings.
 */
package account

import app.location.model.LocationResult2
import app.result2.Status

interface AccountRepository {
    suspend fun fetchCurrentUser(): LocationResult2
    suspend fun fetchUpcomingBookings(): Status
    suspend fun fetchPastBookings(): Status
}
