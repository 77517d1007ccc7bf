/*
 * Exposes FinalizationNavigator.onEditCardDismissed, imported under the AddressScreenPresenter
 * alias, as a no-argument callback that calls it on the held navigator.
 */
package app.booking.actions

import finalization.FinalizationNavigator as AddressScreenPresenter
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::onEditCardDismissed */
internal class EditCardDismissedRef(
    private val receiver: AddressScreenPresenter,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.onEditCardDismissed()
}
