package app.offers

import app.booking.current.TripRepository
import app.booking.request.SelectionKey
import app.result2.Result

/** The offer the booking being made or edited carries. */
interface OfferRepository {
    suspend fun getCurrentOffer(): Result<SelectionKey>
}

/** The draft booking's offer (the app's current booking); an error while it has none. */
class DraftOfferRepository(private val bookingStore: TripRepository) : OfferRepository {
    override suspend fun getCurrentOffer(): Result<SelectionKey> =
        when (val booking = bookingStore.getTripHistory()) {
            is Result.SuccessResult -> booking.data.offer?.let { Result.SuccessResult(it) } ?: Result.ErrorResult()
            is Result.ErrorResult -> booking
        }
}
