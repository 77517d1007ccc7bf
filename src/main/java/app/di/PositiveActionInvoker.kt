/*
 * Calls the dialog's positiveAction with no arguments, and does nothing if it is null.
 */
package app.di

class PositiveActionInvoker(private val dialog: DialogEvent) : () -> Unit {
    override fun invoke() {
        dialog.positiveAction?.invoke()
    }
}
