/*
 * Shared no-op callback; invoking it does nothing, so clicks are ignored.
 */
package app.booking.ui

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
