package app.recent

import com.belronex.core.domain.model.favourites.DomainFavourite
import favourite.domain.DomainFavourites
import app.result2.Result

interface RecentBookingsUseCase {

    /**
     * The outcome, including failure, is carried by the Result type.
     */
    suspend fun fetchRecentBookings(): Result<DomainFavourites>

    /** The custom favourites (the favourites settings list); a failed fetch throws. */
    suspend fun fetchFavourites(): List<DomainFavourite>

    suspend fun fetchHomeFavourite(): DomainFavourite?

    suspend fun fetchWorkFavourite(): DomainFavourite?
}
