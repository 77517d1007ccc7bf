/*
 * Contract for payment method storage: update and delete report a Status, while listing, lookup
 * and adding wrap their data in Result.
 */
package app.payment.googlepay

import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.payment.PaymentMethod
import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import com.belronex.core.data.model.payment.PaymentMethodV2

interface PaymentMethodsDataSource {
    suspend fun updatePaymentMethod(
        paymentMethodId: String,
        paymentMethodRequestBody: PaymentMethodRequestBody
    ): Status
    suspend fun deletePaymentMethod(
        paymentMethodId: String,
        paymentMethodRequestBody: PaymentMethodRequestBody
    ): Status
    suspend fun getPaymentMethods(customerId: String): Result<List<PaymentMethodV2>>
    /**
     * A successful result may still hold null.
     */
    suspend fun getPaymentMethod(customerId: String, customerPaymentMethodId: String): Result<PaymentMethod?>
    suspend fun addPaymentMethod(paymentMethodRequestBody: PaymentMethodRequestBody): Result<PaymentMethodSetupResponse>
}
