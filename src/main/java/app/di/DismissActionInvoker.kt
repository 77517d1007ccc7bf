/*
 * Function object that runs the wrapped event's onDismiss callback, and does nothing when that
 * callback is null.
 */
package app.di

internal class DismissActionInvoker(
	private val errorState: DialogEvent
) : () -> Unit {

	override fun invoke() {
		errorState.onDismiss?.invoke()
	}
	
}
