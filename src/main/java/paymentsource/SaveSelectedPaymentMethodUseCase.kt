package paymentsource

import app.booking.current.TripRepository
import app.paymentcard.PaymentCardRepository
import app.result2.Result
import app.result2.Status
import app.util.parcel.PaymentMethod2

/** Writes the method picked in a booking's payment-method list into the draft booking, which pays with it. */
class SaveSelectedPaymentMethodUseCase(private val bookingStore: TripRepository) : PaymentCardRepository {
    override suspend fun save(paymentMethod: PaymentMethod2): Status {
        val booking = bookingStore.getTripHistory()
        if (booking !is Result.SuccessResult) return Status.ErrorStatus((booking as Result.ErrorResult).error)
        booking.data.paymentMethod = paymentMethod
        return bookingStore.updateTrip(booking.data)
    }
}
