/*
 * Checks how the use case that resolves the pickup's starting point reports a denied location
 * permission, then disabled location services, then the device's fix, on a Robolectric activity.
 * The fields build one activity and wire the use case, its device location provider and its
 * permission requester to it. The tests drive each outcome by granting permissions and switching
 * the shadowed location services between calls. With isOngoingBooking true, no permission prompt
 * is recorded; with false, the call asks for fine location.
 */
package state

import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address4.DomainCoordinates
import app.location2.CurrentLocationUseCaseImpl
import app.permission.LocationPermission
import app.permissions.ActivityPermissionRequester
import kotlinx.coroutines.runBlocking
import locating.LocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import provider.DeviceLocationProvider

/** Where the pickup starts: the device location, its permission and location services checked. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class BookingLocationTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * One requester instance goes to the use case both directly and through LocationPermission, so
     * both act on the same activity.
     */
    private val permissions = ActivityPermissionRequester(activity)
    private val state: BookingStateUseCase =
        CurrentLocationUseCaseImpl(DeviceLocationProvider(activity), permissions, LocationPermission(permissions))
    /**
     * The shadow lets the tests switch location services off and on and push a fix.
     */
    private val locationManager = shadowOf(activity.getSystemService(LocationManager::class.java))

    @Test
    fun permissionDeniedThenServicesDisabledThenTheDeviceFix() = runBlocking {
        assertEquals(LocationResult.PermissionDenied, state.resolveLocation(isOngoingBooking = true))
        // The map's own load doesn't prompt.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)

        // Only coarse is granted, so the next call gets past the permission check and the disabled
        // services decide its result.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        locationManager.setLocationEnabled(false)
        assertEquals(LocationResult.ServicesDisabled, state.resolveLocation(isOngoingBooking = true))

        locationManager.setLocationEnabled(true)
        // The fix's latitude and longitude are expected back unchanged as DomainCoordinates.
        locationManager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 50.8468
            longitude = 4.3526
            time = System.currentTimeMillis()
        })
        // Coarse permission only: the fix is approximate.
        assertEquals(LocationResult.Success(DomainCoordinates(50.8468, 4.3526), isApproximate = true),
            state.resolveLocation(isOngoingBooking = true))
    }

    @Test
    fun theUsersOwnRequestAsksForThePermission() = runBlocking {
        assertEquals(LocationResult.PermissionDenied, state.resolveLocation(isOngoingBooking = false))
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertEquals(666, asked.requestCode)
    }
}
