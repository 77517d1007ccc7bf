/*
 * Same fields and defaults as FeaturesUrlConfiguration: disabled, with null URL and icon URL.
 */
package com.belronex.core.data.model.configuration

data class UrlConfiguration(
    val isEnabled: Boolean = false,
    val url: String? = null,
    val iconUrl: String? = null
)
