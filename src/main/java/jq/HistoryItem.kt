package jq

import app.booking.request.BookingStatus2
import app.route.RouteItemModel
import model.StatusOwner

/**
 * One row of a history list: the booking's formatted times, addresses and price; [onItemClick] takes
 * the row's index in the list. As a route row it shows the pickup time as its title, the price at the
 * header's end, and the pickup, vias and destination.
 */
data class HistoryItem(
    val bookingId: String?,
    val dateArrivalReserve: String,
    val dateStartReserve: String,
    val pickupAddress: String?,
    override val destination: String?,
    val isActive: Boolean,
    val price: String,
    override val status: BookingStatus2,
    val vias: List<String>,
    val scheduleType: Int,
    val onItemClick: (Int) -> Unit,
) : RouteItemModel, StatusOwner {
    override val title: String get() = dateStartReserve
    override val section: String get() = price
    override val categories: String? get() = null
    override val isReservation: String? get() = null
    override val pickup: String? get() = pickupAddress
    override val interchanges: List<String> get() = vias
    override val onIndexSelected: ((Int) -> Unit) get() = onItemClick
}
