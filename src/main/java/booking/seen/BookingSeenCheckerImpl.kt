/*
 * Tracks whether one booking, fixed at construction, has been seen, by reading and writing a seen
 * store under that booking id. Marking passes the flag straight to the store, while checking reads
 * two store flags in turn and maps them to the app.result.Result type rather than the store's
 * app.result2.Result.
 */
package booking.seen

import app.error.AppError
import app.result2.Result
import app.result2.Status
import booking.store.SeenStore

class BookingSeenCheckerImpl(
    private val seenStore: SeenStore,
    private val bookingId: String
): BookingSeenChecker {
    override fun markSeen(seen: Boolean) : Status {
        // The store's result is ignored; marking always reports success.
        seenStore.markSeen(bookingId, seen)
        return Status.Success
    }

    override fun checkSeen(): app.result.Result {
        // isSeen false gives Success without a second read; isSeen true then asks hasSeen, where
        // true gives Idle and false gives Success, and any store error gives Failure.
        return seenStore.isSeen(bookingId, null).let {
            when(it) {
                is Result.SuccessResult -> {
                    when(it.data) {
                        true -> {
                            when(val result = seenStore.hasSeen(bookingId)) {
                                is Result.SuccessResult ->
                                    when(result.data) {
                                        true -> app.result.Result.Idle
                                        false -> app.result.Result.Success
                                    }
                                is Result.ErrorResult -> app.result.Result.Failure(AppError("Unable to verify if has seen"))
                            }
                        }
                        false -> app.result.Result.Success
                    }
                }
                is Result.ErrorResult -> app.result.Result.Failure(AppError("Unable to verify if has seen"))
            }
        }
    }
}
