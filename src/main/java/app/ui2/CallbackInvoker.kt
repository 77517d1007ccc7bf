/*
 * Runs the payment item's cellModel.onClick, if one is set; state must be a PaymentMethodItemModel
 * or the cast throws.
 */
package app.ui2

import nt.PaymentMethodItemModel
import nt.PaymentMethodListItem

internal class CallbackInvoker(
    private val state: PaymentMethodListItem,
) : Function0<Unit> {
    override fun invoke() {
        (state as PaymentMethodItemModel).run {
            cellModel.onClick?.invoke()
        }
    }
}
