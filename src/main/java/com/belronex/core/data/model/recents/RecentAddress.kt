package com.belronex.core.data.model.recents

/** GET v1/recents/me: one address the passenger went from or to lately. */
data class RecentAddress(
    val id: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val locationTypes: List<String>? = null
)
