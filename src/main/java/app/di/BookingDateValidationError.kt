package app.di

import com.vip.taxi.R

/**
 * This class represents an error in case of the booking date is more than 7 days.
 */
data class BookingDateValidationError(override val onShownCallback: (() -> Unit)? = null) : DialogEvent2(
        titleResId = R.string.preBook_dialog_title_notAvailable,
        descriptionResId = R.string.preBook_dialog_text_7dayslimit
)
