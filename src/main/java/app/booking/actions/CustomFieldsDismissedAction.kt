/*
 * Turns a receiver into a no-argument callback that runs onCustomFieldsDismissed on it as a
 * PlaceBookingCoordinator. The cast happens at call time, not at construction.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.jvm.functions.Function0
import reflection.FunctionReference

class CustomFieldsDismissedAction(receiver: Any?) :
    FunctionReference(0, receiver, AddressScreenPresenter::class.java, "onCustomFieldsDismissed", "onCustomFieldsDismissed()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as AddressScreenPresenter).onCustomFieldsDismissed()
    }
}
