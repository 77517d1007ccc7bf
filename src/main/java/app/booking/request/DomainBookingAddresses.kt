/*
 * Groups a booking's pickup, intermediate stops and destination, each of which may be null.
 */
package app.booking.request

import com.belronex.core.domain.model.address.DomainAddress

data class DomainBookingAddresses(
    val pickup: DomainAddress?,
    val vias: List<DomainAddress>?,
    val destination: DomainAddress?
)
