/*
 * Calls the dialog's onShownCallback when invoked, and does nothing if it is null.
 */
package app.di

class ShownActionInvoker(private val dialog: DialogEvent) : () -> Unit {
    override fun invoke() {
        dialog.onShownCallback?.invoke()
    }
}
