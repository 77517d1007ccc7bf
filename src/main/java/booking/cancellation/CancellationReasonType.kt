/*
 * Enumerates booking cancellation reasons, each paired with a lowercase string code.
 */
package booking.cancellation

enum class CancellationReasonType(val code: String) {

    WAIT_TIME("wait_time"),
    BOOKING_CHANGE("booking_change"),
    ALTERNATIVE_OPTION("alternative_option"),
    OTHER("other"),
}
