package booking.seen

import app.result.Result
import app.result2.Status

/**
 * Reads and writes the seen flag of one booking.
 */
interface BookingSeenChecker {
    fun markSeen(seen: Boolean) : Status
    fun checkSeen() : Result

    /** The name the onboarding payment step uses for markSeen. */
    fun setSeen(seen: Boolean): Status = markSeen(seen)
}
