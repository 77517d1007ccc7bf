/*
 * Describes a booking's driver; every field is nullable with a null default, and the current
 * position reuses BookingLocation.
 */
package com.belronex.core.data.model.booking.network

data class BookingDriver(
    val id: String? = null,
    val ref: String? = null,
    val name: String? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val license: String? = null,
    val pictureUrl: String? = null,
    val currentPosition: BookingLocation? = null
)
