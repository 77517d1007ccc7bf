/*
 * Alert dialog event for too many pair-pay code attempts, with a fixed title and description; only
 * the optional onDismiss callback varies and decides equality, hashing and toString.
 */
package app.di

import com.vip.taxi.R

class PairingTooManyAttemptsErrorEvent(override val onDismiss: (() -> Unit)?) : AlertDialogEvent(
    titleRes = R.string.pair_pay_code_too_many_attempts_error_title,
    descriptionRes = R.string.pair_pay_code_too_many_attempts_error_description
) {

    /**
     * No-argument form, which leaves onDismiss null; a null onDismiss hashes to 0.
     */
    constructor() : this(onDismiss = null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairingTooManyAttemptsErrorEvent) return false

        if (onDismiss != other.onDismiss) return false

        return true
    }

    override fun hashCode(): Int {
        return onDismiss.hashCode()
    }

    override fun toString(): String {
        return "PairingTooManyAttemptsErrorEvent(onDismiss=$onDismiss)"
    }
}
