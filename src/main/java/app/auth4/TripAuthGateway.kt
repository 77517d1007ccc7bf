package app.auth4

import app.booking.current.TripRepository
import app.booking.request.DomainBooking
import app.result2.Status

/** Stores the booking in the app's booking store, where the booking screens read it. */
class TripAuthGateway(private val tripRepository: TripRepository) : AuthGateway {

    override suspend fun authenticate(booking: DomainBooking): Status = tripRepository.updateTrip(booking)
}
