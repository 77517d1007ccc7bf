/*
 * Turns domain addresses into the booking's network locations, copying coordinates, description
 * and types; a null address or a null list maps to null.
 */
package booking.mapping

import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.domain.model.address.DomainAddress

internal fun DomainAddress?.toBookingLocation(): BookingLocation? = if (this == null) {
    null
} else {
    // Without coordinates, both latitude and longitude are null.
    BookingLocation(
        latitude = coordinates?.latitude,
        longitude = coordinates?.longitude,
        address = description,
        locationTypes = types,
    )
}

internal fun List<DomainAddress>?.toBookingLocations(): List<BookingLocation>? =
    this?.mapNotNull { it.toBookingLocation() }
