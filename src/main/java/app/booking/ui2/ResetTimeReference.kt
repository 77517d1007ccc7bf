/*
 * Wraps a DateViewModel as a no-argument function that calls resetTime.
 */
package app.booking.ui2

import app.booking.date.DateViewModel

internal class ResetTimeReference(
    private val receiver: DateViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.resetTime()
    }
}
