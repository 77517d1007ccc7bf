/*
 * One shared instance, since this dialog has fixed texts and no callbacks.
 */
package app.di

import com.vip.taxi.R

object FavouriteSaveFailureEvent : DialogEvent(
    titleRes = R.string.favourite_dialog_title_save,
    messageRes = R.string.favourite_save_failure_message
)
