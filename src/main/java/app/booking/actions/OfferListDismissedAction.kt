/*
 * Binds AddressScreenPresenter.onOfferListDismissed as a no-argument callback over the given
 * receiver.
 */
package app.booking.actions

import app.navigation3.AddressScreenPresenter
import kotlin.jvm.functions.Function0
import reflection.FunctionReference

class OfferListDismissedAction(receiver: Any?) :
    FunctionReference(0, receiver, AddressScreenPresenter::class.java, "onOfferListDismissed", "onOfferListDismissed()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as AddressScreenPresenter).onOfferListDismissed()
    }
}
