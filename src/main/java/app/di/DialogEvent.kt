/*
 * Abstract base for dialog events whose constructor takes icon, title, description, input and
 * button labels as resources or strings, plus callbacks.
 */
package app.di

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Only the five callbacks are properties, and they are open so subclasses can override them; every
 * other argument is a plain constructor parameter.
 */
abstract class DialogEvent(
    @StringRes titleRes: Int? = null,
    @DrawableRes icon: Int? = null,
    title: String? = null,
    @StringRes descriptionRes: Int? = null,
    description: String? = null,
    @StringRes inputRes: Int? = null,
    input: String? = null,
    @StringRes positiveRes: Int? = null,
    @StringRes negativeRes: Int? = null,
    open val onShown: (() -> Unit)? = null,
    open val onTextChanged: ((String) -> Unit)? = null,
    open val negativeAction: (() -> Unit)? = null,
    open val onCancel: (() -> Unit)? = null,
    open val positiveAction: (() -> Unit)? = null,
    cancelable: Boolean = true
)
