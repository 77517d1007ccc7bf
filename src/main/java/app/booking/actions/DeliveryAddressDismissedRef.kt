/*
 * Turns FavouritesScreenPresenter.onDeliveryAddressDismissed into a no-argument callback that
 * calls the method on the presenter passed at construction whenever invoked.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import kotlin.jvm.internal.FunctionBase

/** Function reference: FavouritesScreenPresenter::onDeliveryAddressDismissed */
internal class DeliveryAddressDismissedRef(
    private val receiver: FavouritesScreenPresenter,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.onDeliveryAddressDismissed()
}
