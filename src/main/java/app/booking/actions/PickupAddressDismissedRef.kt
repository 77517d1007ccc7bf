/*
 * Exposes FavouritesScreenPresenter.onPickupAddressDismissed, imported under the
 * AddressScreenPresenter alias, as a no-argument callback that calls it on the held presenter.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter as AddressScreenPresenter
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::onPickupAddressDismissed */
internal class PickupAddressDismissedRef(
    private val receiver: AddressScreenPresenter,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.onPickupAddressDismissed()
}
