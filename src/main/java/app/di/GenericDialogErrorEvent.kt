package app.di

import com.vip.taxi.R

/**
 * Title and description are fixed. Only the shown and dismiss callbacks vary per instance.
 */
data class GenericDialogErrorEvent(
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
) : DialogEvent2(
    titleResId = R.string.generic_error_title,
    descriptionResId = R.string.generic_error_subtitle
)
