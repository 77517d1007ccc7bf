/*
 * Receives fused location updates for one fetchCurrentUser call and completes it. Each path that
 * ends the request removes the updates, quits the HandlerThread and resumes the continuation.
 */
package app.location

import android.os.HandlerThread
import app.location.model.LocationResult2
import app.result2.Status
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LocationUpdateCallback(
  private val dataSource: LocationDataSource,
  private val thread: HandlerThread,
  private val continuation: Continuation<LocationResult2>
) : LocationCallback() {

  override fun onLocationAvailability(availability: LocationAvailability) {
    // runBlocking bridges this non-suspending callback to the suspend settings check, blocking the
    // HandlerThread until the check finishes. Only an ErrorStatus ends the request, with
    // Unavailable.
    runBlocking {
      dataSource.checkSettingsAndGetLocation(false).takeIf { it is Status.ErrorStatus }?.let {
        dataSource.fusedClient.removeLocationUpdates(this@LocationUpdateCallback)
        thread.quit()
        continuation.resume(LocationDataSource.locationToResult(dataSource, null))
      }
    }
  }

  /**
   * lastLocation may be null, which locationToResult turns into Unavailable.
   */
  override fun onLocationResult(result: LocationResult) {
    dataSource.fusedClient.removeLocationUpdates(this)
    thread.quit()
    continuation.resume(LocationDataSource.locationToResult(dataSource, result.lastLocation))
  }
}
