/*
 * Keeps the drivers around the pickup on the map. start stores the coordinates and loads, refresh
 * reloads for the stored coordinates, stop cancels the running load and forgets the coordinates,
 * and reset empties the markers. Every load cancels the one before it, so only the latest fetch
 * can replace the drivers. Results go out as one-shot LiveEvents through postValue.
 */
package pickup

import androidx.lifecycle.MutableLiveData
import app.address4.DomainCoordinates
import app.booking.request.DomainDriver
import app.map.marker.DriverMarkerModel
import app.net.resource.LiveEvent
import app.result2.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.bearingBetween

/**
 * Loads the drivers around the pickup through [fetchDrivers] (the backend's GET v1/driver-states)
 * and posts them as map markers. A driver seen before keeps its bearing, turned towards where it moved.
 */
class DriverMapViewModelImpl(
    private val scope: CoroutineScope,
    private val fetchDrivers: suspend (DomainCoordinates) -> Result<List<DomainDriver>>
) : DriverMapViewModel {

    override val markerEvents = MutableLiveData<LiveEvent<DriverMapMarkerViewModel>>()

    /**
     * The last list built; the next load reads it to carry each driver's earlier position and
     * bearing over.
     */
    private var drivers: DriverMapMarkerViewModel = DriverUpdate(emptyList())
    private var coordinates: DomainCoordinates? = null
    private var job: Job? = null

    override fun getDrivers(): DriverMapMarkerViewModel = drivers

    override fun start(coordinates: DomainCoordinates) {
        this.coordinates = coordinates
        load(coordinates)
    }

    override fun stop() {
        job?.cancel()
        job = null
        // Without coordinates, refresh does nothing until start is called again.
        coordinates = null
    }

    override fun reset() {
        drivers = DriverUpdate(emptyList())
        markerEvents.postValue(LiveEvent(drivers))
    }

    override fun refresh() {
        coordinates?.let { load(it) }
    }

    private fun load(coordinates: DomainCoordinates) {
        job?.cancel()
        job = scope.launch {
            val result = fetchDrivers(coordinates)
            // A failed fetch leaves the drivers as they were and posts nothing.
            if (result is Result.SuccessResult) {
                // Keyed by id; a driver missing from the new result simply drops off the map.
                val previous = drivers.associateBy { it.id }
                drivers = DriverUpdate(result.data.mapNotNull { driver ->
                    val position = driver.position?.coordinates ?: return@mapNotNull null
                    // A driver that moved from (0,0) to (1,1) gets the bearing from old to new.
                    // One that stayed put, or whose bearing can't be computed, keeps its old
                    // bearing. A new driver gets null. hasIconChanged is true only for a known
                    // driver whose icon URL differs.
                    val old = previous[driver.driverId]
                    DriverMarkerModel(
                        id = driver.driverId,
                        position = position,
                        bearing = old?.position?.takeIf { it != position }
                            ?.let { bearingBetween(it, position)?.toFloat() } ?: old?.bearing,
                        iconUrl = driver.mapIconUrl,
                        hasIconChanged = old != null && old.iconUrl != driver.mapIconUrl
                    )
                })
                markerEvents.postValue(LiveEvent(drivers))
            }
        }
    }
}
