package com.belronex.core.data.model.payment

/**
 * The business account behind a business payment method of the v2 API, with the passenger group
 * the user belongs to in it.
 */
data class BusinessAccount(
    val id: String? = null,
    val name: String? = null,
    val passengerGroup: PassengerGroup? = null
)

/** A group of passengers inside a business account. */
data class PassengerGroup(
    val id: String? = null,
    val name: String? = null
)
