package app.di

import androidx.annotation.StringRes

/**
 * A dialog event with a title, a description and up to two buttons, under the parameter names the
 * alert events pass; the negative action is the dialog's auxiliary action.
 */
abstract class AlertDialogEvent(
    @StringRes titleRes: Int? = null,
    @StringRes descriptionRes: Int? = null,
    @StringRes positiveRes: Int? = null,
    @StringRes negativeRes: Int? = null,
    onShownCallback: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    positiveAction: (() -> Unit)? = null,
) : DialogEvent2(
    titleResId = titleRes,
    descriptionResId = descriptionRes,
    positiveButtonRes = positiveRes,
    negativeButtonRes = negativeRes,
    onShownCallback = onShownCallback,
    auxiliaryAction = negativeAction,
    onCancel = onCancel,
    onDismiss = onDismiss,
    positiveAction = positiveAction,
)
