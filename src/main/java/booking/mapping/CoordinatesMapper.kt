/*
 * Maps a possibly null Coordinates to DomainCoordinates through letIfBothNonNull; a null
 * Coordinates supplies null for both latitude and longitude.
 */
package booking.mapping

import app.address4.DomainCoordinates
import app.net.resource.letIfBothNonNull
import com.belronex.core.data.model.address.Coordinates

internal object CoordinatesMapper {
    fun toLatLng(coordinates: Coordinates?): DomainCoordinates? =
        letIfBothNonNull(coordinates?.latitude, coordinates?.longitude) { lat, lng ->
            DomainCoordinates(lat, lng)
        }
}
