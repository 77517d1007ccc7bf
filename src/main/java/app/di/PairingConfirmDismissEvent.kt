/*
 * Alert dialog event asking the user to confirm dismissing the pair-pay offer. The labels are
 * fixed resources, and four caller-supplied callbacks are passed to AlertDialogEvent and also
 * overridden here. Equality, hashing and toString cover exactly those four callbacks.
 */
package app.di

import com.vip.taxi.R

class PairingConfirmDismissEvent(
    override val positiveAction: (() -> Unit)?,
    override val negativeAction: (() -> Unit)?,
    override val onShownCallback: (() -> Unit)?,
    override val onCancel: (() -> Unit)?
) : AlertDialogEvent(
    titleRes = R.string.pair_pay_offer_dismiss_prompt_title,
    descriptionRes = R.string.pair_pay_offer_dismiss_prompt_description,
    positiveRes = R.string.pair_pay_offer_dismiss_prompt_confirm,
    negativeRes = R.string.pair_pay_offer_dismiss_prompt_cancel,
    onShownCallback = onShownCallback,
    negativeAction = negativeAction,
    onCancel = onCancel,
    positiveAction = positiveAction
) {

    /**
     * Events are equal only when all four callbacks match pairwise by reference, so two events
     * built from separately created lambdas differ even when the lambdas do the same thing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairingConfirmDismissEvent) return false

        if (positiveAction != other.positiveAction) return false
        if (negativeAction != other.negativeAction) return false
        if (onShownCallback != other.onShownCallback) return false
        if (onCancel != other.onCancel) return false

        return true
    }

    /**
     * Uses the usual 31-based combination, and null callbacks contribute 0. For example, with only
     * onCancel set the result is its hash h; with only positiveAction set it is 29791 times that
     * hash, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = positiveAction.hashCode()
        result = 31 * result + negativeAction.hashCode()
        result = 31 * result + onShownCallback.hashCode()
        result = 31 * result + onCancel.hashCode()
        return result
    }

    override fun toString(): String {
        return "PairingConfirmDismissEvent(" +
                "positiveAction=$positiveAction, " +
                "negativeAction=$negativeAction, " +
                "onShownCallback=$onShownCallback, " +
                "onCancel=$onCancel)"
    }
}
