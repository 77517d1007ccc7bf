/*
 * A callback that returns Unit and does nothing, just like NoopAction.
 */
package app.booking.ui

object NoopCallback : () -> Unit {
    override fun invoke() = Unit
}
