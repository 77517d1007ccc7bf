/*
 * Favourite-limit dialog with fixed texts; the shown callback is optional and defaults to null.
 */
package app.di

import com.vip.taxi.R

data class FavouriteLimitEvent(override val onShownCallback: (() -> Unit)? = null) : DialogEvent(
    titleRes = R.string.favourite_dialog_title_limit,
    messageRes = R.string.favourite_dialog_text_limit
)
