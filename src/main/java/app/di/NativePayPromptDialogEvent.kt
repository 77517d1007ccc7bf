/*
 * Defines a payment prompt dialog with a banner icon and fixed texts. The caller supplies all five
 * callbacks, and each is run by the matching Positive, Negative, Shown, Cancel or Dismiss action
 * invoker.
 */
package app.di

import com.vip.taxi.R

data class NativePayPromptDialogEvent(
    override val positiveAction: (() -> Unit)?,
    override val negativeAction: (() -> Unit)?,
    override val onShownCallback: (() -> Unit)?,
    override val onCancel: (() -> Unit)?,
    override val onDismiss: (() -> Unit)?
) : DialogEvent(
    iconRes = R.drawable.ic_google_pay_banner,
    titleRes = R.string.google_pay_dialog_title,
    messageRes = R.string.google_pay_dialog_description,
    positiveButtonRes = R.string.google_pay_primary_button,
    negativeButtonRes = R.string.google_pay_secondary_button
)
