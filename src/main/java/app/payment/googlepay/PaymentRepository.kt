/*
 * Contract for one payment provider: list its methods, check availability, and start a payment for
 * an optional amount.
 */
package app.payment.googlepay

import app.result2.Result
import app.util.parcel.PaymentMethod2

interface PaymentRepository {
    suspend fun getPaymentMethods(): Result<List<PaymentMethod2>>
    suspend fun isPaymentEnabled(): Boolean
    suspend fun requestPayment(totalAmount: Double?)
}
