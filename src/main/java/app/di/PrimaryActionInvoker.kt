/*
 * Function object that runs the wrapped event's onCancel callback, and does nothing when that
 * callback is null.
 */
package app.di

internal class PrimaryActionInvoker(
	private val errorState: DialogEvent
) : () -> Unit {

	override fun invoke() {
		errorState.onCancel?.invoke()
	}

}
