/*
 * A no-argument action whose invoke does nothing when called.
 */
package app.booking.cancel

object NoOpDefault : () -> Unit {
    override fun invoke() {
    }
}
