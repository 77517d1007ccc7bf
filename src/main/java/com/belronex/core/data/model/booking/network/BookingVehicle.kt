package com.belronex.core.data.model.booking.network

/**
 * The vehicle serving a booking; mapIconUrl is the icon the map shows for it.
 */
data class BookingVehicle(
    val id: String? = null,
    val make: String? = null,
    val model: String? = null,
    val colour: String? = null,
    val registration: String? = null,
    val mapIconUrl: String? = null,
    val year: Int? = null,
    val plate: String? = null,
    val licenceRegistration: String? = null,
    val reference: String? = null,
)
