package app.payment.stripe

import app.result2.Result
import app.util.parcel.DomainGooglePay

/**
 * Interface for creating payment methods natively via Android's Google Pay JSON.
 */
interface NativePaymentMethodCreator {
    /**
     * jsonData is a Google Pay payment data JSON string.
     */
    suspend fun createPaymentMethod(jsonData: String): Result<DomainGooglePay>
}
