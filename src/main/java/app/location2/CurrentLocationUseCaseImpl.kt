/*
 * Builds a MapState from location permissions and the repository's location result, and adapts it
 * to a LocationResult for booking use. fetchCurrentLocation checks coarse and fine permission and
 * can ask for them. If either is granted, it asks the repository for coordinates. When the
 * position is unavailable, it falls back to the past-bookings Status. resolveLocation calls it
 * with requestPermissions set to the opposite of isOngoingBooking and maps each MapState case one
 * to one.
 */
package app.location2

import account.AccountRepository
import android.Manifest
import app.error.AppError
import app.location.model.LocationResult2
import map.state.MapState
import permission.PermissionRequester as PermissionChecker
import app.permission.PermissionRequest
import app.result2.Status
import permission.state.PermissionState
import locating.LocationResult
import state.BookingStateUseCase

class CurrentLocationUseCaseImpl(
    private var coordinatesProvider: AccountRepository,
    private var permissionChecker: PermissionChecker,
    private val locationSettings: PermissionRequest,
) : CurrentLocationUseCase, BookingStateUseCase {
    override suspend fun fetchCurrentLocation(requestPermissions: Boolean): MapState {
        // Both permissions are read fresh on every call, so a grant made since the last call is
        // picked up here.
        val coarseLocationGranted =
            permissionChecker.checkPermissionStatus(Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionState.Granted
        val fineLocationGranted =
            permissionChecker.checkPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION) == PermissionState.Granted

        if (!coarseLocationGranted && !fineLocationGranted) {
            return if (requestPermissions) {
                // The request does not wait for an answer, and Loading is returned either way;
                // only a later call sees the new grant.
                locationSettings.requestPermissions()
                MapState.Loading
            } else {
                MapState.Loading
            }
        } else {
            return when (val coordinateResult = coordinatesProvider.fetchCurrentUser()) {
                is LocationResult2.Success -> {
                    val coordinates = coordinateResult.coordinates
                    return MapState.Coordinates(
                        coordinates,
                        isApproximate = coarseLocationGranted && !fineLocationGranted
                    )
                }

                is LocationResult2.Failure -> {
                    return MapState.Error(AppError(message = "Something went wrong getting location"))
                }

                is LocationResult2.Unavailable -> {
                    // With no coordinates, the past-bookings Status decides the state: ErrorStatus
                    // gives Idle, and Loading gives an Error state asking for another try.
                    return when (val bookingResult = coordinatesProvider.fetchPastBookings()) {
                        is Status.ErrorStatus -> {
                            MapState.Idle
                        }

                        is Status.Loading -> {
                            MapState.Error(AppError(message = "Something went wrong, try fetching location again"))
                        }
                    }
                }
            }
        }
    }

    /**
     * The booking map's reading of [fetchCurrentLocation]: the permission prompt is shown only when
     * the user asks for the location, not on the map's own loads. Without permission the state is
     * Loading; Idle means no fix and location settings off.
     */
    override suspend fun resolveLocation(isOngoingBooking: Boolean): LocationResult =
        when (val state = fetchCurrentLocation(requestPermissions = !isOngoingBooking)) {
            is MapState.Coordinates -> LocationResult.Success(state.coordinates, state.isApproximate)
            is MapState.Loading -> LocationResult.PermissionDenied
            is MapState.Idle -> LocationResult.ServicesDisabled
            is MapState.Error -> LocationResult.Error
        }
}
