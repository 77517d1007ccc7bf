/*
 * Callable object that runs the wrapped DialogModel's positive action, and does nothing when that
 * action is null.
 */
package app.di

class DismissAction(private val error: DialogModel) : () -> Unit {
    override fun invoke() {
        error.positiveAction?.invoke()
    }
}
