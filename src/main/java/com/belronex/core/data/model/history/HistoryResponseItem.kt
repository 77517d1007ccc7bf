package com.belronex.core.data.model.history

import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingPricing
import com.belronex.core.data.model.booking.network.BookingRating
import com.belronex.core.data.model.booking.network.BookingScheduleType
import com.belronex.core.data.model.booking.network.BookingStatus
import com.belronex.core.data.model.booking.network.BookingVehicle
import com.belronex.core.data.model.booking.network.BookingWaitingTime

/** One booking of GET v2/history/me, with the fields the history list reads. */
data class HistoryResponseItem(
    val id: String? = null,
    val bookingId: String? = null,
    val createdAt: String? = null,
    val timezone: String? = null,
    val pickupTime: String? = null,
    val status: BookingStatus? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val waypoints: List<BookingLocation>? = null,
    val vehicle: BookingVehicle? = null,
    val pricing: BookingPricing? = null,
    val waitingTime: BookingWaitingTime? = null,
    val ratings: List<BookingRating>? = null,
    val scheduleType: BookingScheduleType? = null,
)
