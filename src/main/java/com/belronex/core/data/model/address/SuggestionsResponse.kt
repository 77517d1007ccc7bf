package com.belronex.core.data.model.address

/** GET v1/geo/suggestions: the addresses matching a search, and where they came from. */
data class SuggestionsResponse(
    val suggestions: List<Suggestion>? = null,
    val source: String? = null
)

data class Suggestion(
    val id: String? = null,
    val description: String? = null,
    val info: SuggestionInfo? = null,
    val locationTypes: List<String>? = null
)

data class SuggestionInfo(
    val coordinates: Coordinates? = null
)
