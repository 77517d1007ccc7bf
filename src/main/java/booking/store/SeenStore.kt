package booking.store

import app.result2.Result
import app.result2.Status

/**
 * The seen flags of bookings, by booking id.
 */
interface SeenStore {
    fun markSeen(bookingId: String, seen: Boolean): Status
    fun isSeen(bookingId: String, accountId: String?): Result<Boolean>
    fun hasSeen(bookingId: String): Result<Boolean>
}
