package com.belronex.core.data.model.favourites

/** GET /v1/favorites/me: the home and work places (null when unset) and a page of the custom ones. */
data class FetchFavouritesResponse(
    val home: Favourite? = null,
    val work: Favourite? = null,
    val customs: List<Favourite>? = null
)
