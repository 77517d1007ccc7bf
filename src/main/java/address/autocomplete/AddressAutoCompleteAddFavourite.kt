/*
 * Autocomplete row carrying a favourite type; its id is optional.
 */
package address.autocomplete

import com.belronex.core.domain.model.favourites.DomainFavouriteType

data class AddressAutoCompleteAddFavourite(
    override val id: String? = null,
    val type: DomainFavouriteType,
) : AddressAutoCompleteItem
