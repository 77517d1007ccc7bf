/*
 * Exposes FavouritesScreenPresenter.onDateDismissed, imported here under the
 * AddressScreenPresenter alias, as a no-argument callback on the held presenter.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter as AddressScreenPresenter
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::onDateDismissed */
internal class DateDismissedRef(
    private val receiver: AddressScreenPresenter,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.onDateDismissed()
}
