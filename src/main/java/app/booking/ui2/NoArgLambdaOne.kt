/*
 * A do-nothing function object that can stand in for any no-argument callback.
 */
package app.booking.ui2

object NoArgLambdaOne : () -> Unit {
    override fun invoke() = Unit
}
