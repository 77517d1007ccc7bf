package com.belronex.core.domain.model.favourites

/**
 * The kind of a saved place; DomainFavourite parcels it by constant name.
 */
enum class DomainFavouriteType {
    HOME,
    WORK,
    CUSTOM
}
