/*
 * Singleton ErrorDialogState built only from the favourite-add failure message resource.
 */
package app.di

import com.vip.taxi.R

object FavouriteAddFailureFeedback : ErrorDialogState(
    descriptionResId = R.string.favourite_add_failure_message
)
