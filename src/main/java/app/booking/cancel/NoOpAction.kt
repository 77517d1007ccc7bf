/*
 * Does nothing when invoked; CancelSheet uses it as the default onCancel.
 */
package app.booking.cancel

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
