/*
 * Callable object that runs the wrapped DialogModel's auxiliary action, and does nothing when that
 * action is null.
 */
package app.di

class RetryAction(private val error: DialogModel) : () -> Unit {
    override fun invoke() {
        error.auxiliaryAction?.invoke()
    }
}
