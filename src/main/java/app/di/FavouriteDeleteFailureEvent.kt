package app.di

import com.vip.taxi.R

/**
 * Singleton AlertDialogEvent with the remove-favourite title and delete-failure message resources.
 */
object FavouriteDeleteFailureEvent : AlertDialogEvent(
    titleRes = R.string.favourite_dialog_title_remove,
    descriptionRes = R.string.favourite_delete_failure_message
)
