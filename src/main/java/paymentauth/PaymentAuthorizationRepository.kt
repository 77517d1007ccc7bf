package paymentauth

import app.booking.current.TripRepository
import app.payment.authorization.PreAuthStarter
import app.result2.Result

/**
 * The booking's payment authorization: a booking the backend holds until its payment is authorized
 * is given up, so the draft it came from is requested again, with a new authorization.
 */
class PaymentAuthorizationRepository(private val bookingStore: TripRepository) : PreAuthStarter {

    override suspend fun start() {
        val current = bookingStore.getTripHistory()
        if (current is Result.SuccessResult && current.data.bookingId != null) {
            bookingStore.updateTrip(current.data.apply { bookingId = null })
        }
    }
}
