package com.belronex.core.data.model.favourites

/**
 * Kind of a saved place as sent to the API.
 */
enum class FavouriteType {
    HOME,
    WORK,
    CUSTOM
}
