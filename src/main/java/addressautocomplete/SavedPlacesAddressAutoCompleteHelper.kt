/*
 * Narrows the default helper to the favourites source alone, so suggestion queries and recents
 * come back empty. The favourites list holds only the home and work entries, each either a saved
 * favourite or an add placeholder.
 */
package addressautocomplete

import address.autocomplete.AddressAutoCompleteItem
import app.recent.RecentBookingsUseCase
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import favourite.domain.DomainFavourites

// Only display Home and Work favourites
class SavedPlacesAddressAutoCompleteHelper constructor(
    recentBookingsUseCase: RecentBookingsUseCase,
) : DefaultAddressAutoCompleteHelper(
    favouritesRepository = recentBookingsUseCase
) {

    /**
     * Unlike the parent, this adds no section header and no custom entries.
     */
    override fun buildFavouritesList(favourites: DomainFavourites?): List<AddressAutoCompleteItem> {
        val favouritesList = mutableListOf<AddressAutoCompleteItem>()
        favouritesList.add(toFavouriteItem(favourites?.home, DomainFavouriteType.HOME))
        favouritesList.add(toFavouriteItem(favourites?.work, DomainFavouriteType.WORK))

        return favouritesList
    }
}
