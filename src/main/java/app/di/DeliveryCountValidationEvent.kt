/*
 * Active-bookings limit dialog with fixed title and message; the caller supplies positive and
 * cancel callbacks.
 */
package app.di

import com.vip.taxi.R

data class DeliveryCountValidationEvent(
    override val positiveAction: (() -> Unit)?,
    override val onCancel: (() -> Unit)?
) : DialogEvent(
    titleRes = R.string.activeBookingsLimit_dialog_title_ongoingBookings,
    messageRes = R.string.activeBookingsLimit_dialog_text_goToHistory
)
