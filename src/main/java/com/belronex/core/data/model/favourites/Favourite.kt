package com.belronex.core.data.model.favourites

/** One saved place as GET /v1/favorites/me lists it. */
data class Favourite(
    val id: String? = null,
    val name: String? = null,
    val type: FavouriteType? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val locationTypes: List<String>? = null
)
