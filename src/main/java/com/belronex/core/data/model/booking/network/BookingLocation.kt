/*
 * Holds an optional coordinate pair, address and list of location types, all defaulting to null.
 */
package com.belronex.core.data.model.booking.network

data class BookingLocation(val latitude: Double? = null,
                      val longitude: Double? = null,
                      val address: String? = null,
                      val locationTypes: List<String>? = null)
