/*
 * Wraps a no-argument callback as a function value that forwards each call.
 */
package app.menu

internal class CallbackInvoker(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = callback()
}
