/*
 * Builds driver marker options and adds them to the activity's map, swapping out the old car
 * marker only after the new one exists.
 */
package app.booking.callbacks

import app.address4.DomainCoordinates
import com.belronex.booking.presentation.BookingActivity

internal suspend fun createNewMarkerCoroutine(
    activity: BookingActivity,
    position: DomainCoordinates,
    bearing: Float?,
    markerKey: String?
) {
    val markerOptions = BookingActivity.createDriverMapMarkerOptions(
        activity,
        position,
        bearing,
        markerKey
    ) ?: return
    val map = activity.googleMap ?: return
    // Any null on the way returns early and leaves the previous marker untouched.
    val addedMarker = map.addMarker(markerOptions) ?: return
    activity.carMarker?.remove()
    activity.carMarker = addedMarker
}
