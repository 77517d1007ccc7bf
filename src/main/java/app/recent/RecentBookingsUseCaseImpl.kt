package app.recent

import com.belronex.core.domain.model.favourites.DomainFavourite
import favourite.domain.DomainFavourites
import favourite.remote.FavouriteApi
import app.result2.Result

class RecentBookingsUseCaseImpl(
    private val bookingService: FavouriteApi,
) : RecentBookingsUseCase {

    /**
     * Get fetch the recent bookings
     * @return (Result<DomainFavourites>) returns the result of the recent bookings
     */
    override suspend fun fetchRecentBookings(): Result<DomainFavourites> {
        // Always sends a first argument of 0 and a limit of 10, so callers have no paging control
        // here.
        return bookingService.fetchFavourites(0, pageSize = 10)
    }

    override suspend fun fetchFavourites(): List<DomainFavourite> = favourites().customs

    override suspend fun fetchHomeFavourite(): DomainFavourite? = favourites().home

    override suspend fun fetchWorkFavourite(): DomainFavourite? = favourites().work

    /** The saved favourites; a failed fetch throws with the backend's message. */
    private suspend fun favourites(): DomainFavourites =
        when (val result = fetchRecentBookings()) {
            is Result.SuccessResult -> result.data
            is Result.ErrorResult -> throw IllegalStateException(result.error?.message ?: "unable to fetch favourites")
        }
}
