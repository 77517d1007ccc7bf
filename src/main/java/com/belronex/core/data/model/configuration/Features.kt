/*
 * Groups feature switches that all default to disabled when not supplied.
 */
package com.belronex.core.data.model.configuration

data class Features(
    val isDeliveryEnabled: Boolean = false,
    val isPartnerDeliveryEnabled: FeaturesUrlConfiguration? = null,
    val isPromoCodeEnabled: Boolean = false,
    val isGooglePayEnabled: Boolean = false,
    val isPairAndPayEnabled: Boolean = false,
    val isAddressViasFeatureEnabled: Boolean = false
)
