package provider

import app.location.model.LocationResult2

/** The device location source the booking map is built with. */
interface LocationProvider {
    /** The device's latest known position; Unavailable when it has none. */
    suspend fun getLocation(): LocationResult2
}
