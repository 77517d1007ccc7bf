package app.paymentcard

import app.result2.Status
import app.util.parcel.PaymentMethod2

/**
 * Saves the payment method the user picked as their default.
 */
interface PaymentCardRepository {
    suspend fun save(paymentMethod: PaymentMethod2): Status
}
