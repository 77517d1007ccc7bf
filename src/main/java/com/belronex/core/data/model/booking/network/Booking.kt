/*
 * Describes one booking as a data class whose fields are all nullable and default to null, so an
 * instance can be built from any subset of values. Nested types hold the locations, offer, driver,
 * vehicle, payment, waiting time and pricing.
 */
package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.monetary.MonetaryAmount
import com.belronex.core.data.model.offer.Offer

/**
 * Only etag is var and can be reassigned in place, but it still counts in equals and hashCode, so
 * changing it alters equality.
 */
data class Booking(
    var etag: String? = null,
    val id: String? = null,
    val createdAt: String? = null,
    val origin: BookingLocation? = null, // Object
    val destination: BookingLocation? = null, // Object
    val waypoints: List<BookingLocation>? = null, // Array of object
    val offerId: String? = null,
    val offer: Offer? = null, // Object
    val status: BookingStatus? = null,
    val pickupTime: String? = null,
    val timezone: String? = null,
    val userId: String? = null,
    val userInfo: BookingUserInfo? = null,
    val estimatedTimeArrival: Int? = null,
    val driver: BookingDriver? = null,
    val vehicle: BookingVehicle? = null,
    val notes: String? = null,
    val contactPhoneNumber: String? = null,
    val tip: MonetaryAmount? = null,  // Object
    val payment: BookingPayment? = null, // Object
    val waitingTime: BookingWaitingTime? = null, // Object
    val bookingProperties: BookingProperties? = null,
    val pricing: BookingPricing? = null, // Object
    val scheduleType: BookingScheduleType? = null,
    val publicElnoViaConfig: ElnoViaConfig? = null
)
