package app.recent

import favourite.domain.DomainFavourites
import app.result2.Result

interface RecentBookingsUseCase {

    /**
     * The outcome, including failure, is carried by the Result type.
     */
    suspend fun fetchRecentBookings(): Result<DomainFavourites>
}
