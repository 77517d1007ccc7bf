/*
 * Data-class dialog event for the coverage dispatch error. Its onShown property returns the
 * onShownCallback passed in, and onDismiss is an optional constructor callback.
 */
package app.di

import com.vip.taxi.R

data class NoCoverageDispatchError(
	override val onShownCallback: (() -> Unit)? = null,
	override val onDismiss: (() -> Unit)? = null
) : DialogEvent(
	titleResId = R.string.coverage_dispatch_error_title,
	descriptionResId = R.string.coverage_dispatch_error_description
){
	
	override val onShown: (() -> Unit)?
		get() = onShownCallback
	
}
