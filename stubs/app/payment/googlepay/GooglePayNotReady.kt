// Stands in for Google Pay (play-services-wallet's PaymentsClient behind GooglePaymentRepository
// and the Stripe payment-method creation from its payment data), which can't be had here: Google
// Pay is never ready, so it is offered nowhere and no payment through it can be made.
package app.payment.googlepay

import app.error.AppError
import app.payment.stripe.NativePaymentMethodCreator
import app.result2.Result
import app.util.parcel.DomainGooglePay
import app.util.parcel.PaymentMethod2

class GooglePayNotReady : PaymentRepository, NativePaymentMethodCreator {
    override suspend fun getPaymentMethods(): Result<List<PaymentMethod2>> = Result.SuccessResult(emptyList())

    override suspend fun isPaymentEnabled(): Boolean = false

    override suspend fun requestPayment(totalAmount: Double?) = Unit

    override suspend fun createPaymentMethod(jsonData: String): Result<DomainGooglePay> =
        Result.ErrorResult(AppError("Google Pay is not available"))
}
