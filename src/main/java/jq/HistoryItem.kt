package jq

import app.booking.request.BookingStatus2

/**
 * One row of a history list: the booking's formatted times, addresses and price; [onItemClick] takes
 * the row's index in the list.
 */
data class HistoryItem(
    val bookingId: String?,
    val dateArrivalReserve: String,
    val dateStartReserve: String,
    val pickupAddress: String?,
    val destination: String?,
    val isActive: Boolean,
    val price: String,
    val status: BookingStatus2,
    val vias: List<String>,
    val scheduleType: Int,
    val onItemClick: (Int) -> Unit,
)
