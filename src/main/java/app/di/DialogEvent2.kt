package app.di

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Subclasses override the open properties; extraTextRes and extraText go only to BaseDialogEvent.
 * positiveAction is kept here and not passed on.
 */
abstract class DialogEvent(
    @DrawableRes open val iconRes: Int? = null,
    @StringRes open val titleRes: Int? = null,
    open val title: String? = null,
    @StringRes open val messageRes: Int? = null,
    open val message: String? = null,
    extraTextRes: Int? = null,
    extraText: String? = null,
    @StringRes open val buttonRes: Int? = null,
    @StringRes open val secondaryButtonRes: Int? = null,
    open val onShownCallback: (() -> Unit)? = null,
    open val onTextSubmitted: ((String) -> Unit)? = null,
    open val auxiliaryAction: (() -> Unit)? = null,
    open val onCancel: (() -> Unit)? = null,
    open val onDismiss: (() -> Unit)? = null,
    val cancelable: Boolean = true,
    open val positiveAction: (() -> Unit)? = null
) : BaseDialogEvent(
    iconRes,
    titleRes,
    title,
    messageRes,
    message,
    extraTextRes,
    extraText,
    buttonRes,
    secondaryButtonRes,
    onShownCallback,
    onTextSubmitted,
    auxiliaryAction,
    onCancel,
    onDismiss,
    cancelable
)
