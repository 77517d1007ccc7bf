package pickup

import androidx.lifecycle.MutableLiveData
import app.address4.DomainCoordinates
import app.map.marker.DriverMarkerModel
import app.net.resource.LiveEvent

/** Driver markers around the pickup, as the booking screen draws them (BookingActivity.onDriverUpdate). */
class DriverUpdate(drivers: List<DriverMarkerModel>) : List<DriverMarkerModel> by drivers

typealias DriverMapMarkerViewModel = DriverUpdate

/** The nearby drivers shown on the booking map while the pickup is chosen. */
interface DriverMapViewModel {
    val markerEvents: MutableLiveData<LiveEvent<DriverMapMarkerViewModel>>
    fun getDrivers(): DriverMapMarkerViewModel
    fun refresh()
    /** Starts showing the drivers around [coordinates] (the pickup). */
    fun start(coordinates: DomainCoordinates)
    fun stop()
    /** Clears the markers shown. */
    fun reset()
}
