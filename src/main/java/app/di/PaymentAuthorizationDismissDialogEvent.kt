/*
 * A fixed back-button prompt with Yes and Cancel labels. Each instance supplies only
 * positiveAction, which may be null.
 */
package app.di

import com.vip.taxi.R

data class PaymentAuthorizationDismissDialogEvent(
    override val positiveAction: (() -> Unit)? = null
) : DialogEvent2(
    titleResId = R.string.elnoVia_backbutton_prompt_title,
    descriptionResId = R.string.elnoVia_backbutton_prompt_message,
    positiveActionText = R.string.dialog_button_yes,
    negativeActionText = R.string.dialog_button_cancel
)
