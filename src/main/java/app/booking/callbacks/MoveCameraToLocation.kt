/*
 * Two-argument callback that asks the view model to fetch a location for the given coordinates,
 * passing false for all three flags.
 */
package app.booking.callbacks

import com.belronex.booking.presentation.BookingActivity

class MoveCameraToLocation(private val activity: BookingActivity) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        BookingActivity.viewModelOf(activity).fetchLocationForCoordinates(
            latitude,
            longitude,
            false,
            false,
            false
        )
    }
}
