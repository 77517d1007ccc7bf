/*
 * Defines a dialog event built directly on DialogBase with a "don't ask again" checkbox text. Its
 * positive action takes a Boolean, unlike the no-argument positive actions used by DialogEvent
 * subclasses.
 */
package app.di

import com.vip.taxi.R

data class BusinessPaymentSelectedDialogEvent(
    override val positiveAction: ((Boolean) -> Unit)?,
    override val negativeAction: (() -> Unit)?,
    override val onCancel: (() -> Unit)?
) : DialogBase(
    messageRes = R.string.favourite_payment_method_business_payment_methods,
    positiveButtonRes = R.string.dialog_button_yes,
    negativeButtonRes = R.string.dialog_button_cancel,
    checkboxTextRes = R.string.favourite_payment_method_business_payment_methods_dont_ask_again,
)
