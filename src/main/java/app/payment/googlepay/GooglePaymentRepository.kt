/*
 * Exposes Google Pay as a PaymentRepository on top of GooglePayDataSource, gated by the
 * configuration's rebook flag and using Stripe for tokenization.
 */
package app.payment.googlepay

import app.configuration2.ConfigurationRepository
import app.result2.Result
import app.util.parcel.DomainGooglePay
import app.util.parcel.PaymentMethod2
import com.stripe.android.GooglePayConfig

class GooglePaymentRepository(
    private val paymentMethodsDataSource: ConfigurationRepository,
    private val googlePayDataSource: GooglePayDataSource,
    private val configProvider: StripePaymentHelper
) : PaymentRepository {
    override suspend fun getPaymentMethods(): Result<List<PaymentMethod2>> {
        // Readiness is checked twice here, in isPaymentEnabled and again inside getPaymentMethod;
        // the result is always success, holding one DomainGooglePay or an empty list.
        val googlePay = if (isPaymentEnabled()) googlePayDataSource.getPaymentMethod().let { result ->
            if (result is Result.SuccessResult) DomainGooglePay() else null
        } else null
        return Result.SuccessResult(listOfNotNull(googlePay))
    }

    override suspend fun isPaymentEnabled(): Boolean {
        // The rebook flag short-circuits, so no payments client is created when it is off.
        return if (!paymentMethodsDataSource.isRebookEnabled()) false
        else googlePayDataSource.isReadyToPay()
    }

    override suspend fun requestPayment(totalAmount: Double?) {
        // Stripe's GooglePayConfig turns the publishable key into the tokenization spec, so card
        // tokens go to Stripe.
        val googlePayTokenizationSpecification = GooglePayConfig(configProvider.stripeConfig.publishableKey).tokenizationSpecification
        googlePayDataSource.createPaymentDataRequest(googlePayTokenizationSpecification,totalAmount)
    }
}
