/*
 * Passes the Status from the repository's getPendingTrip straight through, with no mapping or
 * error handling.
 */
package app.status

import app.booking.current.TripRepository
import app.result2.Status

class ConnectionStatusUseCaseImpl(
    private val repository: TripRepository,
) : ConnectionStatusUseCase {

    override suspend fun getStatus(): Status {
        return repository.getPendingTrip()
    }
}
