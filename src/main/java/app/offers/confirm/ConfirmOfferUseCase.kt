package app.offers.confirm

import app.booking.request.SelectionKey
import app.result2.Status

/** Makes the chosen offer the one the booking is made (or saved) with. */
interface ConfirmOfferUseCase {
    suspend fun confirm(offer: SelectionKey): Status
}
