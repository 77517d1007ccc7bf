package app.location2

import account.AccountRepository
import android.Manifest
import app.error.AppError
import app.location.model.LocationResult2
import map.state.MapState
import app.permission.PermissionChecker
import app.permission.PermissionRequest
import app.result2.Status
import permission.state.PermissionState

class CurrentLocationUseCaseImpl(
    private var coordinatesProvider: AccountRepository,
    private var permissionChecker: PermissionChecker,
    private val locationSettings: PermissionRequest,
) : CurrentLocationUseCase {
    /**
     * Loading is returned without permission, and only requestPermissions decides whether the
     * system prompt is shown.
     */
    override suspend fun fetchCurrentLocation(requestPermissions: Boolean): MapState {
        val coarseLocationGranted =
            permissionChecker.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionState.Granted
        val fineLocationGranted =
            permissionChecker.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PermissionState.Granted

        // Either coarse or fine permission is enough to read coordinates.
        if (!coarseLocationGranted && !fineLocationGranted) {
            return if (requestPermissions) {
                locationSettings.requestPermissions()
                MapState.Loading
            } else {
                MapState.Loading
            }
        } else {
            // Coordinates come from the account repository, not from a platform location service.
            return when (val coordinateResult = coordinatesProvider.fetchCurrentUser()) {
                is LocationResult2.Success -> {
                    val coordinates = coordinateResult.coordinates
                    // isApproximate is true only when coarse is granted and fine is not, e.g.
                    // coarse yes and fine no gives true.
                    return MapState.Coordinates2(
                        coordinates,
                        isApproximate = coarseLocationGranted && !fineLocationGranted
                    )
                }

                is LocationResult2.Failure -> {
                    return MapState.Error(AppError(message = "Something went wrong getting location"))
                }

                is LocationResult2.Unavailable -> {
                    // With no coordinates available, the past-bookings Status decides the state.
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
}
