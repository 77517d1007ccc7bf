/*
 * Pairs an enabled flag, off by default, with optional URL and icon URL.
 */
package com.belronex.core.data.model.configuration

data class FeaturesUrlConfiguration(
    val isEnabled: Boolean = false,
    val url: String? = null,
    val iconUrl: String? = null
)
