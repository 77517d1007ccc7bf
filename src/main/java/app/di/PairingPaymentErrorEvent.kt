/*
 * Alert dialog event for a pair-pay payment error with a fixed title and description; only the
 * optional onDismiss callback varies and decides equality, hashing and toString.
 */
package app.di

import com.vip.taxi.R

class PairingPaymentErrorEvent(override val onDismiss: (() -> Unit)?) : AlertDialogEvent(
    titleRes = R.string.pair_pay_payment_error_title,
    descriptionRes = R.string.pair_pay_payment_error_description
) {

    /**
     * No-argument form, which leaves onDismiss null.
     */
    constructor() : this(onDismiss = null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairingPaymentErrorEvent) return false

        if (onDismiss != other.onDismiss) return false

        return true
    }

    override fun hashCode(): Int {
        return onDismiss.hashCode()
    }

    override fun toString(): String {
        return "PairingPaymentErrorEvent(onDismiss=$onDismiss)"
    }
}
