/*
 * Calls the dialog's onCancel when invoked, and does nothing if onCancel is null.
 */
package app.di

class CancelActionInvoker(private val dialog: DialogEvent) : () -> Unit {
    override fun invoke() {
        dialog.onCancel?.invoke()
    }
}
