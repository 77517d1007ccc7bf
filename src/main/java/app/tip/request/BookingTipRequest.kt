package app.tip.request

import amount.AmountPayload

/**
 * Sets the tip of the placed booking [bookingId] to [tipAmount].
 */
data class BookingTipRequest(
    val bookingId: String,
    val tipAmount: AmountPayload,
)
