package app.route

import app.booking.request.BookingStatus2

/**
 * What a route row shows: a header (title, or the status badge, and a section at its end), a line
 * of categories with a reservation label, then the pickup, the vias and the destination.
 */
interface RouteItemModel {
    val title: String?
    val section: String
    val categories: String?
    val isReservation: String?
    val pickup: String?
    val destination: String?
    val interchanges: List<String>
    val status: BookingStatus2
}
