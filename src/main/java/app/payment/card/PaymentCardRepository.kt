package app.payment.card

import app.result2.Status
import app.util.parcel.PaymentMethod2

/** Checks that a payment method can pay for a booking, and saves a new one as the user's default. */
interface PaymentCardRepository {
    /** Status.Loading (the success status) when the method can be used. */
    suspend fun validate(paymentMethod: PaymentMethod2): Status

    suspend fun savePaymentMethod(paymentMethod: PaymentMethod2): Status
}
