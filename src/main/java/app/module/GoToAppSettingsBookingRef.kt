package app.module

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

// Supertype Function
internal class GoToAppSettingsBookingRef(
    receiver: Any?,
) : FunctionReference(0, receiver, AddressScreenPresenter::class.java, "openAppSettings", "openAppSettings()V", 0), Function0<Unit> {
    /**
     * The app's page of the system settings (its permissions); LocationModules' GoToAppSettingsBookingRefAlt too.
     */
    override fun invoke() = (receiver as AddressScreenPresenter).openAppSettings()
}
