package app.paymentcard

import app.payment.googlepay.PaymentMethodsDataSource
import app.result2.Status
import app.util.parcel.PaymentMethod2
import com.belronex.core.data.model.payment.PaymentMethodRequestBody

/**
 * Makes the picked method the user's default on the backend (POST v1/payment/methods/{id} with the
 * app's payment provider).
 */
class PaymentCardRepositoryImpl(
    private val paymentMethodsDataSource: PaymentMethodsDataSource,
    private val paymentProviderName: String,
) : PaymentCardRepository {
    override suspend fun save(paymentMethod: PaymentMethod2): Status =
        paymentMethodsDataSource.updatePaymentMethod(paymentMethod.id, PaymentMethodRequestBody(paymentProviderName))
}
