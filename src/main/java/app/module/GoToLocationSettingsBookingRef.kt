package app.module

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

// Supertype Coroutine
internal class GoToLocationSettingsBookingRef(
    receiver: Any?,
) : FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToLocationSettings", "goToLocationSettings(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    /**
     * The system's location settings; LocationModules' GoToLocationSettingsBookingRefAlt too.
     */
    override suspend fun invoke() = (receiver as AddressScreenPresenter).goToLocationSettings()
}
