package state

import locating.LocationResult

/** Finds where the pickup starts: the device location (its services and permission checked). */
interface BookingStateUseCase {
    suspend fun resolveLocation(isOngoingBooking: Boolean): LocationResult
}
