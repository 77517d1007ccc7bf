package com.belronex.core.data.model.address

/** GET v1/geo/suggestions/{suggestionId}: the address a suggestion stands for. */
data class SuggestionDetailsResponse(
    val id: String? = null,
    val description: String? = null,
    val coordinates: Coordinates? = null,
    val locationTypes: List<String>? = null
)
