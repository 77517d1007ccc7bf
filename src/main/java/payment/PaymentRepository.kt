/*
 * Declares suspending payment operations: listing and fetching payment methods, creating setup
 * intents, adding, deleting and defaulting cards, confirming payments, and handling activity
 * results by request code and intent. Lookups and creation calls return results that carry data,
 * and the other operations return only a status.
 */
package payment

import android.content.Intent
import app.result2.Result
import app.result2.Status
import app.util.parcel.PaymentMethod2
import com.belronex.core.domain.model.payment.DomainCard

interface PaymentRepository {

    suspend fun getPaymentMethods(): Result<List<PaymentMethod2>>

    suspend fun createSetupIntent(method: PaymentMethod2): Result<String>

    suspend fun addCard(request: DomainCard): Result<DomainCard>

    suspend fun updateCardDetails(paymentId: String, paymentSecret: String): Status

    suspend fun handleActivityResult(requestCode: Int, data: Intent?): Status

    suspend fun confirmPayment(secretKey: String, requestCode: Int, data: Intent): Status

    suspend fun getPaymentMethod(paymentMethodId: String): Result<PaymentMethod2>

    suspend fun deleteCard(card: DomainCard): Status

    suspend fun setDefaultCard(card: DomainCard): Status

    suspend fun getPaymentProviderName(paymentMethod: PaymentMethod2): Result<String>
}
