/*
 * Holds favourites as optional home and work entries plus custom ones.
 */
package favourite.domain

import com.belronex.core.domain.model.favourites.DomainFavourite

data class DomainFavourites(
    val home: DomainFavourite?,
    val work: DomainFavourite?,
    val customs: List<DomainFavourite>
)
