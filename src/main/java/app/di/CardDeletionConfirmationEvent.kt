/*
 * Defines the card deletion confirmation dialog, with a fixed title, message and yes/no button
 * strings; the caller supplies only the positive action.
 */
package app.di

import com.vip.taxi.R

data class CardDeletionConfirmationEvent(
    override val positiveAction: (() -> Unit)?
) : DialogEvent(
    titleRes = R.string.payments_dialog_title_deletion,
    messageRes = R.string.payments_dialog_text_deletion,
    positiveButtonRes = R.string.payments_dialog_button_deletionYes,
    negativeButtonRes = R.string.payments_dialog_button_deletionNo
)
