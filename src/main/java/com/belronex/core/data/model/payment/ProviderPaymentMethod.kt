/*
 * Holds card details for a payment method, such as brand, last four digits, expiry and holder,
 * plus corporation, employee and employee-group links, and every field may be null.
 */
package com.belronex.core.data.model.payment

import com.belronex.core.data.model.employeegroups.EmployeeGroup

data class ProviderPaymentMethod(
    val id: String? = null,
    val isValid: Boolean? = null,
    val brand: String? = null,
    val last4: String? = null,
    val cvc: String? = null,
    val expiration: CreditCardExpiration? = null,
    val cardholderName: String? = null,
    val country: String? = null,
    val postalCode: String? = null,
    val corporationId: String? = null,
    val employeeId: String? = null,
    val employeeGroups: List<EmployeeGroup>? = null
)
