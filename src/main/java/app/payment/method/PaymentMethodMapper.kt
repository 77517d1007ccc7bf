package app.payment.method

import app.result2.Result
import app.util.parcel.PaymentMethod2

/** The payment method the draft booking pays with. */
interface PaymentMethodMapper {
    suspend fun getPaymentMethod(): Result<PaymentMethod2>
}
