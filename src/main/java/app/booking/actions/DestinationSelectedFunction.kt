/*
 * Registered under the name onDestinationSelected, but invoking it calls fetchAddress on the bound
 * PairingFinalizationViewModelImpl, synchronously.
 */
package app.booking.actions

import app.pairing.finalization.PairingFinalizationViewModelImpl
import reflection.FunctionReference

class DestinationSelectedFunction(receiver: Any?) :
    FunctionReference(0, receiver, PairingFinalizationViewModelImpl::class.java, "onDestinationSelected", "onDestinationSelected()V", 0),
    () -> Unit {
    override fun invoke() = (receiver as PairingFinalizationViewModelImpl).fetchAddress()
}
