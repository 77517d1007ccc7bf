/*
 * Callback that does nothing, usable wherever a non-null action is required.
 */
package app.booking.callbacks

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
