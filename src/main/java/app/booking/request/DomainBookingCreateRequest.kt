/*
 * Wraps the network request body used to create a booking.
 */
package app.booking.request

import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody

data class DomainBookingCreateRequest(val requestBody: CreateUpdateBookingRequestBody)
