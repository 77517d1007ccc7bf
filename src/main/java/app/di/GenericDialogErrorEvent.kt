package app.di

import com.vip.taxi.R

/**
 * Title and description are fixed. Only the shown, retry (its button) and dismiss callbacks vary per
 * instance.
 */
data class GenericErrorDialogEvent(
    override val onShownCallback: (() -> Unit)? = null,
    val retryCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
) : DialogEvent2(
    titleResId = R.string.generic_error_title,
    descriptionResId = R.string.generic_error_subtitle,
    positiveAction = retryCallback
)
