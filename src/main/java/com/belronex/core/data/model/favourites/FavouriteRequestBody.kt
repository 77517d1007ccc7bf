package com.belronex.core.data.model.favourites

/**
 * Body of the add and update favourite calls. Every field defaults to null.
 */
data class FavouriteRequestBody(
    val name: String? = null,
    val type: FavouriteType? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val types: List<String>? = null
)
