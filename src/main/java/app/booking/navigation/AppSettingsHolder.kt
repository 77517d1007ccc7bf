package app.booking.navigation

/**
 * What PlaceBookingCoordinatorImpl reads for its location-permission step and the app-details
 * settings page: the permission requester and the app's package name.
 */
class AppSettingsHolder(val permissionProvider: PermissionRequester, val provider: PackageNameSource)

/** Asks the user for the location permission. */
fun interface PermissionRequester {
    suspend fun request()
}

/** The app's package name, as the system settings page wants it. */
fun interface PackageNameSource {
    fun packageName(): String
}
