/*
 * Holds nullable flight details, each defaulting to null when not supplied.
 */
package com.belronex.core.data.model.booking.network

import java.util.Date

data class BookingFlightInfo(val number: String? = null,
                        val airline: String? = null,
                        val arrivalTime:  Date? = null,
                        val arrivalTimeLocal: String? = null,
                        val terminal: String? = null)
