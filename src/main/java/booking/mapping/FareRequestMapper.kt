/*
 * Builds a fare request body from a DomainBooking, or null unless an offer id, pickup and
 * destination are all present.
 */
package booking.mapping

import app.booking.request.DomainBooking
import app.net.resource.toDate
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.fare.FetchFareRequestBody

internal fun toFetchFareRequestBody(booking: DomainBooking): FetchFareRequestBody? {
    val values = arrayOf(
        booking.offer?.id,
        booking.pickup.toBookingLocation(),
        booking.destination.toBookingLocation(),
    )
    // The request needs an offer id, a pickup and a destination
    if (values.all { it != null }) {
        // The check above guarantees three entries in order, so destructuring yields id, pickup,
        // destination; the casts recover types lost in the mixed array.
        val (id, pickup, destination) = values.filterNotNull()
        return FetchFareRequestBody(
            offerId = id as String,
            pickup = pickup as BookingLocation,
            destination = destination as BookingLocation,
            vias = booking.vias.toBookingLocations(),
            pickupTime = booking.pickupDate?.toDate(),
        )
    }
    return null
}
