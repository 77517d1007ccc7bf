/*
 * A click callback that does nothing, used for placeholder button models.
 */
package app.booking.ui

object NoopAction : () -> Unit {
    override fun invoke() {}
}
