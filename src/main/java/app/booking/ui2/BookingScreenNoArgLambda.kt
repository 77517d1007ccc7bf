/*
 * A shared no-op click handler, used as the default button action.
 */
package app.booking.ui2

object BookingScreenNoArgLambda : () -> Unit {
    override fun invoke() = Unit
}
