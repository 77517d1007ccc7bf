/*
 * Builds address autocomplete items: queries of three or more characters go to a remote suggestion
 * use case, and shorter ones produce a favourites section followed by a recents section.
 * Favourites and recents are fetched from their sources and kept in two cache fields, so later
 * short queries reuse them unless refresh is true. Each dependency is nullable, and a missing one
 * yields an empty list or empty result rather than an error. The list builders are open so that
 * subclasses can change the favourites layout.
 */
package addressautocomplete

import android.content.Context
import app.address.AddressSuggestionsUseCase
import app.error.AppError
import app.recent.RecentBookingsUseCase
import app.result2.Result
import address.autocomplete.AddressAutoCompleteAddFavourite
import address.autocomplete.AddressAutoCompleteFavourite
import address.autocomplete.AddressAutoCompleteHeader
import address.autocomplete.AddressAutoCompleteHeaderType
import address.autocomplete.AddressAutoCompleteItem
import address.autocomplete.AddressAutoCompleteItems
import address.autocomplete.AddressAutoCompleteRecent
import address.autocomplete.AddressAutoCompleteSource
import address.autocomplete.AddressAutoCompleteSuggestion
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import favourite.domain.DomainFavourites
import recents2.DomainRecents
import recentsdata.RecentsRepository

open class DefaultAddressAutoCompleteHelper constructor(
    private val context: Context? = null,
    private val autoCompleteApi: AddressSuggestionsUseCase? = null,
    private val favouritesRepository: RecentBookingsUseCase? = null,
    private val recentsRepository: RecentsRepository? = null,
) : AddressAutoCompleteSource {

    /**
     * Hold the last successful fetch results; a failed fetch leaves the previous value in place,
     * and fetchFavouritesAndRecents reads these only when refresh is false.
     */
    private var cachedFavourites: DomainFavourites? = null
    private var cachedRecents: DomainRecents? = null

    override suspend fun search(query: String, refresh: Boolean): Result<AddressAutoCompleteItems> {
        // With a threshold of three, "ab" shows favourites and recents while "abc" calls the
        // suggestion API, where refresh has no effect.
        return if (query.length >= 3) {
            fetchSuggestions(query)
        } else {
            fetchFavouritesAndRecents(refresh)
        }
    }

    suspend fun fetchFavourites(): List<AddressAutoCompleteItem> {
        // Without a source, no header is produced at all, unlike a failed fetch.
        val source = this.favouritesRepository ?: return emptyList()
        // An error becomes null, which buildFavouritesList still turns into a header plus
        // add-home, add-work and add-custom placeholders.
        val favourites = when (val result = source.fetchRecentBookings()) {
            is Result.SuccessResult -> result.data.also { this.cachedFavourites = it }
            is Result.ErrorResult -> null
        }
        return buildFavouritesList(favourites)
    }

    suspend fun fetchFavouritesAndRecents(refresh: Boolean): Result<AddressAutoCompleteItems> {
        val favouritesAndRecents = mutableListOf<AddressAutoCompleteItem>()

        // The cache is used only when not refreshing and a value exists; otherwise fetchFavourites
        // runs and also refills the cache.
        val favourites = if (!refresh && cachedFavourites != null) {
            buildFavouritesList(cachedFavourites)
        } else {
            fetchFavourites()
        }
        favouritesAndRecents.addAll(favourites)

        // Recents follow the same cache rule and are appended after favourites, so favourites
        // always come first.
        val recents = if (!refresh && cachedRecents != null) {
            toRecentItems(cachedRecents)
        } else {
            fetchRecents()
        }
        favouritesAndRecents.addAll(recents)

        // Always a success, because the fetch helpers absorb source errors instead of reporting
        // them.
        return Result.SuccessResult(AddressAutoCompleteItems(favouritesAndRecents))
    }

    suspend fun fetchRecents(): List<AddressAutoCompleteItem> {
        val source = this.recentsRepository ?: return emptyList()
        val recents = when (val result = source.fetchRecents()) {
            is Result.SuccessResult -> result.data.also { this.cachedRecents = it }
            is Result.ErrorResult -> null
        }
        return toRecentItems(recents)
    }

    suspend fun fetchSuggestions(query: String): Result<AddressAutoCompleteItems> {
        val suggestions = mutableListOf<AddressAutoCompleteItem>()
        // A missing context or API gives an empty success rather than an error.
        if (context == null || autoCompleteApi == null) {
            return Result.SuccessResult(AddressAutoCompleteItems(emptyList()))
        }

        // The country code comes from a string resource and is sent along with the query.
        val countryCode = context.getString(R.string.country_code)
        return when (val result = autoCompleteApi.fetchAddressSuggestions(query, countryCode)) {
            is Result.SuccessResult -> {
                // Suggestions without a description are dropped. The header is added only if at
                // least one remains, so a fully filtered response gives an empty list that still
                // carries the response's source.
                val validSuggestions = result.data.suggestions
                    .filter { it.address.description != null }
                val mappedValidSuggestions = validSuggestions
                    .map { suggestion -> AddressAutoCompleteSuggestion(suggestion.id, suggestion.address) }
                if (mappedValidSuggestions.isNotEmpty()) {
                    // Section header for suggestions
                    suggestions.add(AddressAutoCompleteHeader(type = AddressAutoCompleteHeaderType.SUGGESTIONS))
                    suggestions.addAll(mappedValidSuggestions)
                }
                val addressAutoCompleteItems = AddressAutoCompleteItems(suggestions, result.data.source)
                Result.SuccessResult(addressAutoCompleteItems)
            }
            is Result.ErrorResult -> {
                // The underlying error is replaced by this fixed message.
                val appError = AppError("Something went wrong fetching suggestions.")
                Result.ErrorResult(appError)
            }
        }
    }

    /**
     * A favourite counts as set only when it has an id. A null favourite or a null id becomes an
     * add placeholder of the expected type.
     */
    fun toFavouriteItem(favourite: DomainFavourite?, expectedType: DomainFavouriteType): AddressAutoCompleteItem {
        return if (favourite?.id != null) {
            AddressAutoCompleteFavourite(favourite.id!!, favourite)
        } else {
            AddressAutoCompleteAddFavourite(type = expectedType)
        }
    }

    /**
     * The order is header, home, work, then customs that have ids, then one add-custom placeholder
     * that is always present. For example, two customs where one lacks an id give header, home,
     * work, one custom and add-custom, which is five items.
     */
    open fun buildFavouritesList(favourites: DomainFavourites?): List<AddressAutoCompleteItem> {
        val favouritesList = mutableListOf<AddressAutoCompleteItem>()
        // Section header for favourites
        favouritesList.add(AddressAutoCompleteHeader(type = AddressAutoCompleteHeaderType.FAVOURITES))
        favouritesList.add(toFavouriteItem(favourites?.home, DomainFavouriteType.HOME))
        favouritesList.add(toFavouriteItem(favourites?.work, DomainFavouriteType.WORK))

        val customFavourites = buildList<AddressAutoCompleteItem> {
            addAll(
                favourites?.customs
                    ?.mapNotNull { favourite ->
                        favourite.id?.let { id ->
                            AddressAutoCompleteFavourite(
                                id,
                                favourite
                            )
                        }
                    }
                    ?: emptyList()
            )
            add(AddressAutoCompleteAddFavourite(type = DomainFavouriteType.CUSTOM))
        }
        favouritesList.addAll(customFavourites)

        return favouritesList
    }

    open fun toRecentItems(recents: DomainRecents?): List<AddressAutoCompleteItem> {
        val recentList = mutableListOf<AddressAutoCompleteItem>()
        // A null input gives an empty list with no header.
        if (recents == null) return recentList
        val recentAddressesWithDescription = recents.recents.filter { it.address.description != null }
        val allRecentsMapped = recentAddressesWithDescription
            .map { recent -> AddressAutoCompleteRecent(recent.id, recent) }
        // The recents header appears only when at least one recent with a description survives the
        // filter.
        if (allRecentsMapped.isNotEmpty()) {
            // Section header for recents
            recentList.add(AddressAutoCompleteHeader(type = AddressAutoCompleteHeaderType.RECENTS))
            recentList.addAll(allRecentsMapped)
        }

        return recentList
    }
}
