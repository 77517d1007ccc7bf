/*
 * Contract for handling a dialog's confirm, cancel and dismiss events.
 */
package app.di

interface DialogCallbacks {
    fun onConfirm()
    fun onCancel()
    fun onDismiss()
}
