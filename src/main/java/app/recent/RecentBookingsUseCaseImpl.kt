package app.recent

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
}
