/*
 * The base of every dialog event. It accepts several alternative parameter names and folds them
 * into one set of fields before passing them to BaseDialogEvent. DialogEvent and DialogModel are
 * only other names for this class.
 */
package app.di

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The defaults give a set order of precedence: titleRes falls back to titleResId and messageRes to
 * descriptionResId. buttonRes takes positiveButtonRes, then positiveActionText. For example,
 * passing only positiveActionText = X sets buttonRes, and so positiveButtonRes, to X.
 */
abstract class DialogEvent2(
    @StringRes titleResId: Int? = null,
    @StringRes descriptionResId: Int? = null,
    @StringRes positiveButtonRes: Int? = null,
    @StringRes negativeButtonRes: Int? = null,
    @StringRes positiveActionText: Int? = null,
    @StringRes negativeActionText: Int? = null,
    @DrawableRes @JvmField val iconRes: Int? = null,
    @StringRes @JvmField val titleRes: Int? = titleResId,
    title: String? = null,
    @StringRes @JvmField val messageRes: Int? = descriptionResId,
    message: String? = null,
    extraTextRes: Int? = null,
    extraText: String? = null,
    @StringRes @JvmField val buttonRes: Int? = positiveButtonRes ?: positiveActionText,
    @StringRes @JvmField val secondaryButtonRes: Int? = negativeButtonRes ?: negativeActionText,
    open val onShownCallback: (() -> Unit)? = null,
    open val onTextSubmitted: ((String) -> Unit)? = null,
    open val auxiliaryAction: (() -> Unit)? = null,
    open val onCancel: (() -> Unit)? = null,
    open val onDismiss: (() -> Unit)? = null,
    val cancelable: Boolean = true,
    open val positiveAction: (() -> Unit)? = null,
    open val titleString: String? = title,
    open val messageString: String? = message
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
) {
    /** The texts and callbacks under the names the dialogs read; they follow any override. */
    open val title: String? get() = titleString
    open val message: String? get() = messageString
    open val onShown: (() -> Unit)? get() = onShownCallback
    open val negativeAction: (() -> Unit)? get() = auxiliaryAction
    /**
     * Unlike the getters above, both of these are fields copied once at construction, from
     * buttonRes and secondaryButtonRes.
     */
    @JvmField val positiveButtonRes: Int? = buttonRes
    @JvmField val negativeButtonRes: Int? = secondaryButtonRes
}

/** The same event under the name most of its subclasses and observers use. */
typealias DialogEvent = DialogEvent2

/** The same event under the name the login and travel-rules errors use. */
typealias DialogModel = DialogEvent2
