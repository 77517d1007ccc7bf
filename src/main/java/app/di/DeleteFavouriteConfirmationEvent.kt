/*
 * Confirmation dialog event for deleting a favourite; the title, description, yes and no labels
 * are fixed resources, and only the positive callback varies.
 */
package app.di

import com.vip.taxi.R

class DeleteFavouriteConfirmationEvent(
    override val positiveAction: (() -> Unit)?
) : AlertDialogEvent(
    titleRes = R.string.delete_favourite_confirmation_title,
    descriptionRes = R.string.delete_favourite_confirmation_description,
    positiveRes = R.string.dialog_button_yes,
    negativeRes = R.string.dialog_button_no
) {

    /**
     * Events are equal only when their positiveAction references are equal; lambdas compare by
     * reference, and null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteFavouriteConfirmationEvent) return false

        if (positiveAction != other.positiveAction) return false

        return true
    }

    /**
     * A null positiveAction hashes to 0 through Kotlin's nullable hashCode extension.
     */
    override fun hashCode(): Int {
        return positiveAction.hashCode()
    }

    override fun toString(): String {
        return "DeleteFavouriteConfirmationEvent(positiveAction=$positiveAction)"
    }
}
