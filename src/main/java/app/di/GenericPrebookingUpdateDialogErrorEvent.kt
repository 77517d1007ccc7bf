/*
 * A generic title with prebooking error text. Only the shown and dismiss callbacks vary.
 */
package app.di

import com.vip.taxi.R

data class GenericPrebookingUpdateDialogErrorEvent(
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
) : DialogEvent2(
    titleResId = R.string.generic_error_title,
    descriptionResId = R.string.prebook_generic_error
)
