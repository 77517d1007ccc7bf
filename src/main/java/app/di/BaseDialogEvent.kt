package app.di

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Root of the dialog events (DialogEvent2, DialogBase). The subclasses keep the texts and callbacks
 * under their own names, so here they are plain parameters; only the extra text and whether the
 * dialog may be cancelled are kept.
 */
abstract class BaseDialogEvent(
    @DrawableRes iconRes: Int? = null,
    @StringRes titleRes: Int? = null,
    title: String? = null,
    @StringRes messageRes: Int? = null,
    message: String? = null,
    @StringRes val extraTextRes: Int? = null,
    val extraText: String? = null,
    @StringRes positiveButtonRes: Int? = null,
    @StringRes negativeButtonRes: Int? = null,
    onShown: (() -> Unit)? = null,
    onTextSubmitted: ((String) -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    val isCancelable: Boolean = true
)
