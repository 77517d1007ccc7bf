package app.di

/**
 * Calls the dialog's negativeAction when invoked, and does nothing if it is null.
 */
class NegativeActionInvoker(private val dialog: DialogEvent) : () -> Unit {
    override fun invoke() {
        dialog.negativeAction?.invoke()
    }
}
