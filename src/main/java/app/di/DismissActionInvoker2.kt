/*
 * Calls the dialog's onDismiss when invoked, and does nothing if onDismiss is null.
 */
package app.di

class DismissActionInvoker(private val dialog: DialogEvent) : () -> Unit {
    override fun invoke() {
        dialog.onDismiss?.invoke()
    }
}
