package com.belronex.core.data.model.booking.network

/** A rating given on a booking: what was rated ([entityType]), the rate and a comment. */
data class BookingRating(
    val entityType: BookingEntityType? = null,
    val rate: Int? = null,
    val comment: String? = null,
)

/** What a rating is about. The constant names are the wire values. */
enum class BookingEntityType {
    booking,
    driver,
}
