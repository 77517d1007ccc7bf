/*
 * Holds one past booking's details, with its vehicle and driver as nested types of their own, and
 * every field, nested ones included, is nullable with a null default.
 */
package com.belronex.core.data.model.history

import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingPayment
import com.belronex.core.data.model.booking.network.BookingPricing
import com.belronex.core.data.model.booking.network.BookingRating
import com.belronex.core.data.model.booking.network.BookingStatus

/** GET v3/history/details/{bookingId}: the receipt's booking. */
data class HistoryDetailsResponse(
    val id: String? = null,
    val bookingId: String? = null,
    val dispatchId: String? = null,
    val createdAt: String? = null,
    val timezone: String? = null,
    val pickupTime: String? = null,
    val status: BookingStatus? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val waypoints: List<BookingLocation>? = null,
    val pricing: BookingPricing? = null,
    val payment: BookingPayment? = null,
    val vehicle: Vehicle? = null,
    val driver: Driver? = null,
    val ratings: List<BookingRating>? = null,
) {
    /**
     * A vehicle shape separate from BookingVehicle: it spells color rather than colour, names its
     * reference ref and has no map icon or licence registration, so the two can't be swapped.
     */
    data class Vehicle(
        val id: String? = null,
        val make: String? = null,
        val model: String? = null,
        val year: Int? = null,
        val color: String? = null,
        val plate: String? = null,
        val registration: String? = null,
        val ref: String? = null,
    )

    /**
     * The driver as the details carry it: only a reference and a first name, either of which may
     * be null.
     */
    data class Driver(val ref: String? = null, val firstName: String? = null)
}
