package offerstore

import app.booking.current.TripRepository
import app.booking.request.SelectionKey
import app.offer.save.OfferSaver
import app.offers.confirm.ConfirmOfferUseCase
import app.result2.Result
import app.result2.Status
import fleet.Offer

/** Writes the chosen offer into the draft booking (null clears it); the fare and the booking read it there. */
class SaveSelectedOfferUseCase(private val bookingStore: TripRepository) : OfferSaver, ConfirmOfferUseCase {
    override suspend fun save(offer: Offer): Status = invoke(offer)
    /** An offer chosen in a fleet's list (the vehicle list's confirm). */
    override suspend fun confirm(offer: SelectionKey): Status = invoke(Offer(offer))
    /** The offer sheet's selection stored again once its ETA is saved (PaymentErrorHandler). */
    suspend fun cancel(offer: Offer?): Status = invoke(offer)

    suspend operator fun invoke(offer: Offer?): Status {
        val booking = bookingStore.getTripHistory()
        if (booking !is Result.SuccessResult) return Status.ErrorStatus((booking as Result.ErrorResult).error)
        booking.data.offer = offer?.key
        return bookingStore.updateTrip(booking.data)
    }
}
