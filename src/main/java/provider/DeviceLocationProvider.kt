package provider

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import app.address4.DomainCoordinates
import app.location.model.LocationResult2
import app.location2.CurrentLocationUseCase
import map.state.MapState

/**
 * The device's position from the platform LocationManager: its latest fix over the enabled
 * providers, read only while a location permission is granted. It asks for no permission itself.
 */
class DeviceLocationProvider(private val context: Context) : LocationProvider, CurrentLocationUseCase {

    override suspend fun getLocation(): LocationResult2 =
        lastFix()?.let { LocationResult2.Success(DomainCoordinates(it.latitude, it.longitude)) }
            ?: LocationResult2.Unavailable

    /** Without a location permission the state is Loading, with no fix Idle. */
    override suspend fun fetchCurrentLocation(requestPermissions: Boolean): MapState {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return MapState.Loading
        }
        val fix = lastFix() ?: return MapState.Idle
        return MapState.Coordinates(
            DomainCoordinates(fix.latitude, fix.longitude),
            isApproximate = !granted(Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }

    private fun granted(permission: String) =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** The newest of the enabled providers' last fixes. */
    @Suppress("MissingPermission")
    private fun lastFix(): Location? {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null
        }
        val manager = context.getSystemService(LocationManager::class.java) ?: return null
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }
}
