package selection

import app.booking.current.TripRepository
import app.result2.Result

/** The offer the draft booking carries; its id is null while none is chosen. */
class GetSelectedOfferUseCase(private val bookingStore: TripRepository) {
    suspend operator fun invoke(): Result<SelectedOffer> =
        when (val booking = bookingStore.getTripHistory()) {
            is Result.SuccessResult -> Result.SuccessResult(SelectedOffer(booking.data.offer?.id))
            is Result.ErrorResult -> booking
        }
}

data class SelectedOffer(val id: String?)
