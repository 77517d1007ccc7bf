/*
 * Defines a yes/no confirmation dialog whose title and message are caller-supplied strings, not
 * resources. It also takes an onShownCallback, which ShownActionInvoker calls.
 */
package app.di

import com.vip.taxi.R

data class ElnoViaCancellationConfirmationEvent(
    override val titleString: String?,
    override val messageString: String?,
    override val positiveAction: (() -> Unit)?,
    override val onShownCallback: (() -> Unit)?
) : DialogEvent(
    titleString = titleString,
    messageString = messageString,
    positiveButtonRes = R.string.dialog_button_yes,
    negativeButtonRes = R.string.dialog_button_no
)
