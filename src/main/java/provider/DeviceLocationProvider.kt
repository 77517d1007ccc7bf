package provider

import account.AccountRepository
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.address4.DomainCoordinates
import app.error.AppError
import app.location.model.LocationResult2
import app.result2.Status
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * The device location from the platform's LocationManager: the freshest last known fix of the
 * enabled providers, else a new fix (waited for at most [FIX_TIMEOUT_MS]). Callers check the
 * location permission first; the settings check is whether location is switched on.
 */
class DeviceLocationProvider(private val context: Context) : LocationProvider, AccountRepository {

    private val manager: LocationManager? get() = ContextCompat.getSystemService(context, LocationManager::class.java)

    /** The freshest last known fix of the enabled providers, without waiting for a new one. */
    @SuppressLint("MissingPermission")
    override suspend fun getLocation(): LocationResult2 {
        val manager = manager ?: return LocationResult2.Failure(AppError("No location service"))
        return try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
                ?.let { LocationResult2.Success(DomainCoordinates(it.latitude, it.longitude)) }
                ?: LocationResult2.Unavailable
        } catch (e: SecurityException) {
            LocationResult2.Failure(AppError(e.message))
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun fetchCurrentUser(): LocationResult2 {
        val manager = manager ?: return LocationResult2.Failure(AppError("No location service"))
        if (!LocationManagerCompat.isLocationEnabled(manager)) return LocationResult2.Unavailable
        return try {
            // Only the providers this app may read are listed; the passive one only ever has
            // other providers' fixes, so a new fix is asked of another.
            val providers = manager.getProviders(true)
            val location = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
                ?: providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER }?.let { provider ->
                    withTimeoutOrNull(FIX_TIMEOUT_MS) { currentLocation(manager, provider) }
                }
            location?.let { LocationResult2.Success(DomainCoordinates(it.latitude, it.longitude)) }
                ?: LocationResult2.Unavailable
        } catch (e: SecurityException) {
            LocationResult2.Failure(AppError(e.message))
        }
    }

    override suspend fun fetchUpcomingBookings(): Status = locationEnabled()

    override suspend fun fetchPastBookings(): Status = locationEnabled()

    private fun locationEnabled(): Status =
        if (manager?.let { LocationManagerCompat.isLocationEnabled(it) } == true) Status.Loading
        else Status.ErrorStatus(AppError("Location services are disabled"))

    @SuppressLint("MissingPermission")
    private suspend fun currentLocation(manager: LocationManager, provider: String): Location? =
        suspendCancellableCoroutine { continuation ->
            val cancel = CancellationSignal()
            continuation.invokeOnCancellation { cancel.cancel() }
            LocationManagerCompat.getCurrentLocation(manager, provider, cancel,
                ContextCompat.getMainExecutor(context)) { continuation.resume(it) }
        }

    private companion object {
        const val FIX_TIMEOUT_MS = 10_000L
    }
}
