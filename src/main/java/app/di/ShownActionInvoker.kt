/*
 * Function object that runs the wrapped event's onShown callback, and does nothing when that
 * callback is null.
 */
package app.di

internal class ShownActionInvoker(
	private val errorState: DialogEvent
) : () -> Unit {
	
	override fun invoke() {
		errorState.onShown?.invoke()
	}
	
}
