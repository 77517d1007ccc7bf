/*
 * Carries one optional secret string, which is null when it is not supplied.
 */
package com.belronex.core.data.model.payment

data class PaymentMethodSetupResponse(
    val secret: String? = null,
)
