/*
 * Runs onComplete only when the payment item's cell has a secondaryAction; a null onComplete makes
 * the call do nothing.
 */
package app.ui2

import nt.PaymentMethodItemModel
import nt.PaymentMethodListItem

internal class ConditionalCallback(
    private val state: PaymentMethodListItem,
    private val onComplete: (() -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        (state as PaymentMethodItemModel).also {
            if (it.cellModel.secondaryAction != null)
                onComplete?.invoke()
        }
    }
}
