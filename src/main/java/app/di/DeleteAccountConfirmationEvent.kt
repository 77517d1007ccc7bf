/*
 * Confirmation dialog event for account deletion; the title, message, delete and cancel labels are
 * fixed resources, and only the positive callback varies.
 */
package app.di

import com.vip.taxi.R

class DeleteAccountConfirmationEvent(
    override val positiveAction: (() -> Unit)?
) : AlertDialogEvent(
    titleRes = R.string.delete_account_confirmation_dialog_title,
    descriptionRes = R.string.delete_account_confirmation_dialog_message,
    positiveRes = R.string.delete_label,
    negativeRes = R.string.dialog_button_cancel
) {

    /**
     * Events are equal only when their positiveAction references are equal; lambdas compare by
     * reference, and null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteAccountConfirmationEvent) return false

        if (positiveAction != other.positiveAction) return false

        return true
    }

    override fun hashCode(): Int {
        // A null positiveAction hashes to 0 through Kotlin's nullable hashCode extension.
        return positiveAction.hashCode()
    }

    override fun toString(): String {
        return "DeleteAccountConfirmationEvent(positiveAction=$positiveAction)"
    }
}
