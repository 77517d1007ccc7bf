package com.belronex.core.data.model.address

/** GET v1/geo/geocoder/reverse: the addresses near a point, nearest first, and where they came from. */
data class ReverseGeocodeResponse(
    val results: List<ReverseGeocodeResult>? = null,
    val source: String? = null
)

data class ReverseGeocodeResult(
    val id: String? = null,
    val description: String? = null,
    val coordinates: Coordinates? = null,
    val locationTypes: List<String>? = null
)
