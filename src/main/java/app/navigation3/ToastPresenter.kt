/*
 * Takes a message string to display.
 */
package app.navigation3

interface ToastPresenter {
    fun showMessage(message: String)
}
