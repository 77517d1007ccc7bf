/*
 * Sealed base for dialog descriptions: an optional icon, title, message and buttons, given as
 * resources or strings, plus optional callbacks, all defaulting to null. Only the message, the
 * button resources and the cancelable flag are passed on to BaseDialogEvent.
 */
package app.di

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * extraRes, extraString and isCancelable are plain constructor parameters, not properties.
 * negativeAction, onCancel and positiveAction are open so subclasses can redeclare them as their
 * own constructor properties. Being sealed, every subclass must be declared in this module and
 * package.
 */
sealed class DialogBase(
    @DrawableRes
    val iconRes: Int? = null,
    @StringRes
    val titleRes: Int? = null,
    val titleString: String? = null,
    @StringRes
    val messageRes: Int? = null,
    val messageString: String? = null,
    @StringRes
    extraRes: Int? = null,
    extraString: String? = null,
    @StringRes
    val positiveButtonRes: Int? = null,
    @StringRes
    val negativeButtonRes: Int? = null,
    val positiveButtonAction: (() -> Unit)? = null,
    val onTextChangedAction: ((String?) -> Unit)? = null,
    open val negativeAction: (() -> Unit)? = null,
    open val onCancel: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
    isCancelable: Boolean = true,
    open val positiveAction: ((Boolean) -> Unit)? = null,
    @StringRes
    val checkboxTextRes: Int? = null,
) : BaseDialogEvent(
    messageRes = messageRes,
    positiveButtonRes = positiveButtonRes,
    negativeButtonRes = negativeButtonRes,
    isCancelable = isCancelable
)
