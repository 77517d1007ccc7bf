/*
 * Data-class dialog event for the native coverage error. Its onShown property returns the
 * onShownCallback passed in, and onDismiss is an optional constructor callback.
 */
package app.di

import com.vip.taxi.R

data class NoCoverageNativeError(
	override val onShownCallback: (() -> Unit)? = null,
	override val onDismiss: (() -> Unit)? = null
) : DialogEvent(
	titleResId = R.string.coverage_error_native_title,
	descriptionResId = R.string.coverage_error_native_description
){
	override val onShown: (() -> Unit)?
		get() = onShownCallback
	
}
