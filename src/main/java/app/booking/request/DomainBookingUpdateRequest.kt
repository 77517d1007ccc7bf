/*
 * Pairs a booking id with the request body that updates that booking.
 */
package app.booking.request

import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody

data class DomainBookingUpdateRequest(
    val bookingId: String,
    val requestBody: CreateUpdateBookingRequestBody
)
