/*
 * Immutable holder of an optional driver image URL, name and vehicle description, each defaulting
 * to null.
 */
package app.pairing.codevalidation

import app.payment.PropertyViewModel

data class CodeValidationDriverInfoViewModel(
        val driverImageUrl: String? = null,
        val driverName: PropertyViewModel<String>? = null,
        val vehicleDescription: PropertyViewModel<String>? = null
)
