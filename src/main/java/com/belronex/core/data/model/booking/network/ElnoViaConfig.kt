package com.belronex.core.data.model.booking.network

/**
 * The booking's public live-tracking page.
 */
data class ElnoViaConfig(
    val url: String? = null
)
