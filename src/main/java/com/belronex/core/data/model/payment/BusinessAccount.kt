package com.belronex.core.data.model.payment

/**
 * The business account behind a business payment method of the v2 API.
 */
data class BusinessAccount(
    val id: String? = null,
    val name: String? = null
)
