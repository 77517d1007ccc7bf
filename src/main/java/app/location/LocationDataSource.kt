/*
 * Wraps the fused location client and settings client behind AccountRepository's suspend methods,
 * turning their callbacks into coroutine results. fetchCurrentUser requests high-accuracy updates
 * on a private HandlerThread and resumes with the outcome through LocationUpdateCallback, which in
 * turn reruns the settings check here. The two bookings methods run the same settings check and
 * differ only in whether a resolvable failure may open the system resolution dialog. Both clients
 * are built once from the application context.
 */
package app.location

import account.AccountRepository
import app.activity.ActivityProvider
import android.annotation.SuppressLint
import android.content.IntentSender
import android.location.Location
import android.os.HandlerThread
import androidx.fragment.app.FragmentActivity
import app.address4.DomainCoordinates
import app.error.AppError
import app.location.model.LocationResult2
import app.result2.Status
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.logging.Logger
import app.logging.logTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationDataSource(
  private val context: ActivityProvider
) : AccountRepository {

  /**
   * Not private, so LocationUpdateCallback can remove its own updates from this same client.
   */
  val fusedClient = LocationServices.getFusedLocationProviderClient(context.applicationContext)
  private val settingsClient = LocationServices.getSettingsClient(context.applicationContext)

  @SuppressLint("MissingPermission")
  override suspend fun fetchCurrentUser(): LocationResult2 = suspendCoroutine {
    val request = LocationRequest.create()
      .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
      .setInterval(250)
      .setMaxWaitTime(250)
    val thread = HandlerThread(javaClass.simpleName)
    val callback = LocationUpdateCallback(this, thread, it)
    // The thread must be started before its looper is read, since a HandlerThread that has not
    // started has no looper to deliver callbacks on.
    thread.start()
    fusedClient.requestLocationUpdates(request, callback, thread.looper)
  }

  /**
   * Allows a resolvable settings failure to launch the system dialog, unlike fetchPastBookings.
   */
  override suspend fun fetchUpcomingBookings(): Status = checkSettingsAndGetLocation(true)

  override suspend fun fetchPastBookings(): Status = checkSettingsAndGetLocation(false)

  /**
   * Resumes with Status.Loading when settings are satisfied, and otherwise with ErrorStatus
   * carrying the task's exception message. With no activity it returns ErrorStatus at once,
   * without checking.
   */
  suspend fun checkSettingsAndGetLocation(allowSettingsResolution: Boolean): Status {
    val activity = context.getActivity() ?: return Status.ErrorStatus(AppError("Missing activity."))
    return suspendCoroutine {
      val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.create()
          .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
          .setInterval(250)
          .setMaxWaitTime(250))
      val task = settingsClient.checkLocationSettings(builder.build())
      val listener = SettingsResolutionListener(it, allowSettingsResolution, activity)
      task.addOnCompleteListener(listener)
    }
  }

  companion object {
    /**
     * Request code for startResolutionForResult. The dialog's outcome is delivered to the activity
     * under this code, not to this class.
     */
    private const val REQUEST_CHECK_SETTINGS = 777

    /**
     * A null location becomes Unavailable, and any other location becomes Success with its
     * latitude and longitude. Both paths log under the data source's tag.
     */
    fun locationToResult(dataSource: LocationDataSource, location: Location?): LocationResult2
      = location?.let { DomainCoordinates(it.latitude, it.longitude).also { Logger.log(dataSource.logTag(), "Location=$location") } }
        ?.let { LocationResult2.Success(it) }
        ?: LocationResult2.Unavailable.also { Logger.log(dataSource.logTag(), "Location unavailable") }
  }

  private class SettingsResolutionListener(
    private val continuation: Continuation<Status>,
    private val allowSettingsResolution: Boolean,
    private val activity: FragmentActivity
  ) : OnCompleteListener<LocationSettingsResponse> {
    override fun onComplete(task: Task<LocationSettingsResponse>) {
      if (task.isSuccessful) continuation.resume(Status.Loading)
      else {
        try {
          if (allowSettingsResolution) (task.exception as? ResolvableApiException)?.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
        }
        catch (sendEx: IntentSender.SendIntentException) {
          // Ignore, i.e. we will show error below.
        }
        // A launched resolution dialog does not delay the result, because the continuation is
        // resumed with ErrorStatus right after the launch.
        continuation.resume(Status.ErrorStatus(AppError(task.exception?.message)))
      }
    }
  }
}
