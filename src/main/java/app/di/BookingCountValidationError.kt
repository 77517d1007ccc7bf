package app.di

import com.vip.taxi.R

/**
 * This class represents an error in case of the user already has the maximum bookings booked.
 */
data class BookingCountValidationError(override val onShownCallback: (() -> Unit)? = null) : DialogEvent2(
        titleResId = R.string.activeBookingsLimit_dialog_title_ongoingBookings,
        descriptionResId = R.string.activeBookingsLimit_dialog_text_goToHistory
)
