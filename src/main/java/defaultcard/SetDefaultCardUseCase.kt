package defaultcard

import app.payment.googlepay.PaymentMethodsDataSource
import app.result2.Status
import com.belronex.core.data.model.payment.PaymentMethodRequestBody

/**
 * Makes the saved card with this id the user's default on the backend (POST
 * v1/payment/methods/{id} with the app's payment provider), as picking it in the list does.
 */
class SetDefaultCardUseCase(
    private val paymentMethodsDataSource: PaymentMethodsDataSource,
    private val paymentProviderName: String,
) {
    suspend fun execute(cardId: String): Status =
        paymentMethodsDataSource.updatePaymentMethod(cardId, PaymentMethodRequestBody(paymentProviderName))
}
