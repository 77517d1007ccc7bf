package app.booking.rating

import app.booking.request.DomainBooking

/** Whether the passenger has rated a booking already: it carries their rating. */
class RatingChecker {
    suspend fun isRated(booking: DomainBooking): Boolean = booking.rating != null
}
