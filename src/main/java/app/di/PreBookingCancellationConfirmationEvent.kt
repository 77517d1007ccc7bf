/*
 * A confirmation built from caller-given title and message strings instead of resources, with Yes
 * and No labels. The action and shown callbacks may be null.
 */
package app.di

import com.vip.taxi.R

data class PreBookingCancellationConfirmationEvent(
    override val titleString: String?,
    override val messageString: String?,
    override val positiveAction: (() -> Unit)?,
    override val onShownCallback: (() -> Unit)?
) : DialogEvent2(
    titleString = titleString,
    messageString = messageString,
    positiveActionText = R.string.dialog_button_yes,
    negativeActionText = R.string.dialog_button_no
)
