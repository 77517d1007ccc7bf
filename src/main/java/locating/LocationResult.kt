package locating

import app.address4.DomainCoordinates

/** The device location, or why there is none. */
sealed class LocationResult {
    data class Success(val coordinates: DomainCoordinates, val isApproximate: Boolean) : LocationResult()
    object ServicesDisabled : LocationResult()
    object PermissionDenied : LocationResult()
    object Error : LocationResult()
}
