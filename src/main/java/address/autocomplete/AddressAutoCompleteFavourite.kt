/*
 * Autocomplete row wrapping a DomainFavourite under a non-null id.
 */
package address.autocomplete

import com.belronex.core.domain.model.favourites.DomainFavourite

data class AddressAutoCompleteFavourite(
    override val id: String,
    val favourite: DomainFavourite,
) : AddressAutoCompleteItem
